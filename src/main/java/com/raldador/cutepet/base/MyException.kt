/*
 * Holds a numeric error code together with an optional message.
 */
package com.raldador.cutepet.base

class MyException(val code: Int = -1, val message: String? = "")
