/*
 * Single-method callback that receives the integer outcome code of a verification dialog.
 */
package com.alririo.desktopdog.utils

fun interface OnConfirmListener {
    fun onConfirm(result: Int)
}
