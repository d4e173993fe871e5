/*
 * Dialog that reports a touch-down outside its window to onTouchOutside, then passes the event to
 * the normal Dialog touch handling, so outside-cancel behaviour stays as configured.
 */
package com.raldador.cutepet.widget

import android.app.Dialog
import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration

class BaseDialog : Dialog {
    var onTouchOutside: (() -> Unit)? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (isOutOfBounds(context, event)) {
                onTouchOutside?.invoke()
            }
        }
        return super.onTouchEvent(event)
    }

    //监听外部触摸
    private fun isOutOfBounds(context: Context, event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        // The slop widens the window edges: with a 200px-wide decor view and slop 8, x 209 is
        // outside but 205 is not; with no decor view nothing counts as outside.
        val slop = ViewConfiguration.get(context).scaledWindowTouchSlop
        val decorView = window?.decorView
        return decorView != null && (x < -slop || y < -slop || x > decorView.width + slop || y > decorView.height + slop)
    }

}
