/*
 * Adds a throttled click listener to any View.
 */
package com.raldador.cutepet.utils

import android.view.View

/**
 * A click listener that ignores clicks on this view coming within interval ms of the last one it
 * let through.
 */
fun View.clickNoRepeat(interval: Long = 1000, onClick: (View) -> Unit) {
    // Each call keeps its own lastClickTime, captured by the listener. The value 0 means no click
    // yet, so the first click always passes.
    var lastClickTime = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (lastClickTime != 0L && now - lastClickTime < interval) {
            return@setOnClickListener
        }
        lastClickTime = now
        onClick(it)
    }
}
