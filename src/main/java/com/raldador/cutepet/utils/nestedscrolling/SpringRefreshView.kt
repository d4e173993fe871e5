/*
 * Base for a refresh indicator: it builds its view once during construction through createView,
 * then receives start, progress and end callbacks.
 */
package com.raldador.cutepet.utils.nestedscrolling

import android.content.Context
import android.view.View

abstract class SpringRefreshView(context: Context) {
    private val view: View

    init {
        view = createView(context)
    }

    fun getView(): View = view

    abstract fun createView(context: Context): View

    abstract fun onStart()
    abstract fun onProcess(process: Float)
    abstract fun onEnd()
}
