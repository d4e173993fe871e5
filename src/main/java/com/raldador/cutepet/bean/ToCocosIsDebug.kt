/*
 * Wraps a single read-only debug flag, set once in the constructor.
 */
package com.raldador.cutepet.bean

class ToCocosIsDebug {
    val isDebug: Boolean

    constructor(isDebug: Boolean) {
        this.isDebug = isDebug
    }
}
