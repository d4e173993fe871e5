/*
 * Helpers for views and screen metrics: a click guard that disables a view for a while, soft
 * keyboard control through InputMethodManager, status bar and display sizes, and drawing a view
 * into a bitmap. getBottomKeyboardHeight builds on getRealScreenSize, comparing the full display
 * height with the height the window's metrics report.
 */
package com.raldador.cutepet.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager

object ViewUtils {
    // Disables the view and re-enables it after the given delay
    fun View.delay(delayMillis: Long = 1 * 1000) {
        this.postDelayed({
            isEnabled = true
        }, delayMillis)
        // The view is disabled right away; the posted task re-enables it after delayMillis, 1000
        // ms by default.
        isEnabled = false

    }

    fun View.showKeyboard(): Boolean = (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).run {
        requestFocus()
        showSoftInput(this@showKeyboard, 0)
    }

    fun View.hideKeyboard() = (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).run {
        if (isActive) hideSoftInputFromWindow(windowToken, 0)
    }

    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        // Looks up the platform dimension by name; a zero id means it was not found, and 0 is
        // returned.
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resId > 0) {
            result = context.resources.getDimensionPixelSize(resId)
        }
        return result
    }

    fun getRealScreenSize(activity: Activity): IntArray {
        val screenWH = IntArray(2)
        val display = activity.windowManager.defaultDisplay
        val dm = DisplayMetrics()
        try {
            val displayClass = Class.forName("android.view.Display")
            val method = displayClass.getMethod("getRealMetrics", DisplayMetrics::class.java)
            method.invoke(display, dm)
            screenWH[0] = dm.widthPixels
            screenWH[1] = dm.heightPixels
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return screenWH
    }

    fun getBottomKeyboardHeight(activity: Activity): Int {
        val height = getRealScreenSize(activity)[1]
        val dm = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(dm)
        // For example, a real height of 2400 and a reported 2232 give 168.
        return height - dm.heightPixels
    }

    fun View.paddingTopByStatusBar() {
        setPadding(0, ViewUtils.getStatusBarHeight(context), 0, 0)
    }

    fun View.createBitmap(): Bitmap {
        // Needs a laid-out view; a zero width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        this.draw(canvas)
        return bitmap
    }
}
