/*
 * Registers itself on construction and then runs on every layout pass of rootView. It remembers
 * the last open or closed state, so listeners hear only changes, not every layout.
 */
package com.raldador.cutepet.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches rootView's layouts and tells the listeners when the soft keyboard opens or closes. The
 * keyboard counts as open when it covers more than a quarter of the window.
 */
class SoftKeyboardStateUtils(private val activity: Activity, private val rootView: View) :
    ViewTreeObserver.OnGlobalLayoutListener {

    interface SoftKeyboardStateListener {
        fun onSoftKeyboardOpened(keyboardHeightInPx: Int)
        fun onSoftKeyboardClosed()
    }

    private val listeners = mutableListOf<SoftKeyboardStateListener>()
    private var isSoftKeyboardOpened = false

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val visible = Rect()
        rootView.getWindowVisibleDisplayFrame(visible)
        val windowHeight = activity.window.decorView.rootView.height
        // The keyboard height is the window height minus the bottom of the visible frame. For
        // example, a 2000 px window with visible bottom 1200 gives 800, which exceeds 500, so the
        // keyboard counts as open.
        val keyboardHeight = windowHeight - visible.bottom
        if (!isSoftKeyboardOpened && keyboardHeight > windowHeight / 4) {
            isSoftKeyboardOpened = true
            listeners.forEach { it.onSoftKeyboardOpened(keyboardHeight) }
        } else if (isSoftKeyboardOpened && keyboardHeight <= windowHeight / 4) {
            isSoftKeyboardOpened = false
            listeners.forEach { it.onSoftKeyboardClosed() }
        }
    }

    fun addSoftKeyboardStateListener(listener: SoftKeyboardStateListener) {
        // A listener added later gets no call for the current state, only for the next change.
        listeners.add(listener)
    }
}
