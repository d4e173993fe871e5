/*
 * Fragment base whose subclasses supply their binding inflater, which is stored in onCreate. The
 * top-level dialog helper instead sets the inflater directly on a FastDialogFragment.
 */
package com.raldador.cutepet.widget

import android.os.Bundle
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

abstract class BaseDialogFragment<B : ViewBinding> : AbstractDialogFragment<B>() {

    abstract fun getInflate(): (LayoutInflater) -> B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingInflate = getInflate()
    }

}

fun <B : ViewBinding> dialog(inflate: (LayoutInflater) -> B): FastDialogFragment<B> =
    FastDialogFragment<B>().apply {
        bindingInflate = inflate
    }
