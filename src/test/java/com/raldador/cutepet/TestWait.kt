/*
 * Polls a condition, letting work posted to the main looper run between checks.
 */
package com.raldador.cutepet

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [done] holds: work that the app hands to other threads (coroutines on
 * Dispatchers.IO, HTTP calls) comes back through the main looper. Fails after [timeoutMs].
 */
fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Runs every message due on the main looper, so callbacks posted back from other threads
        // execute here.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        // done is tested before the deadline, so a condition met on the last pass still passes. A
        // miss throws IllegalStateException.
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        Thread.sleep(10)
    }
}
