/*
 * Runs code on the main thread.
 */
package com.raldador.cutepet.utils

import android.os.Handler
import android.os.Looper

object ThreadUtils {
    /**
     * One Handler on the main Looper, created when the object is first used.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Runs block at once on the main thread, otherwise posts it there.
     */
    fun runOnUIThread(block: () -> Unit) {
        // On the main thread, block finishes before this returns; on any other thread it runs
        // later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post(block)
        }
    }
}
