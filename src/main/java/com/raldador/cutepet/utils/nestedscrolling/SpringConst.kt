/*
 * Holds a global, settable factory that builds a SpringRefreshView from a Context.
 */
package com.raldador.cutepet.utils.nestedscrolling

import android.content.Context

object SpringConst {
    var refreshViewCreator: (Context.() -> SpringRefreshView)? = null
}
