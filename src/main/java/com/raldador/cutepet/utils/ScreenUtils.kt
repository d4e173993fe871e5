/*
 * Reads the display height.
 */
package com.raldador.cutepet.utils

import android.content.Context

object ScreenUtils {

    /**
     * The display height in pixels.
     */
    fun getScreenHeight(context: Context): Int {
        // Taken from the current display metrics, so it changes with rotation.
        return context.resources.displayMetrics.heightPixels
    }
}
