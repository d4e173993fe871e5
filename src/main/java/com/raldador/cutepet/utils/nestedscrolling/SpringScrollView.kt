/*
 * Extends NestedScrollView with overscroll off and a list of scroll-change listeners, so several
 * observers, such as HorizontalSpringLayout, can watch scrolling where the platform keeps only
 * one.
 */
package com.raldador.cutepet.utils.nestedscrolling

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView

open  class SpringScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : NestedScrollView(context, attrs){
    private val listeners = mutableListOf<NestedScrollView.OnScrollChangeListener>()

    init {
        overScrollMode = View.OVER_SCROLL_NEVER
        // The single platform listener fans out to each added listener in insertion order; calling
        // setOnScrollChangeListener elsewhere would replace it and silence them all.
        setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            for(listener in listeners){
                listener.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        })
    }

    fun addOnScrollChangeListener(listener: NestedScrollView.OnScrollChangeListener) : Boolean{
        return listeners.add(listener)
    }

    fun removeOnScrollChangeListener(listener: OnScrollChangeListener):Boolean{
        return listeners.remove(listener)
    }
}
