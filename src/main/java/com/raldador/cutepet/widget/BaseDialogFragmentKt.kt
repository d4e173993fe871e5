@file:JvmName("BaseDialogFragmentKt")

package com.raldador.cutepet.widget

import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

/**
 * Builds a dialog from a binding inflater alone, without a subclass.
 */
fun <B : ViewBinding> dialog(inflate: (LayoutInflater) -> B): FastDialogFragment<B> =
    FastDialogFragment<B>().apply {
        bindingInflate = inflate
    }
