/*
 * Concrete dialog fragment with empty hooks, so a caller supplies only the binding inflater, as
 * the dialog helper does.
 */
package com.raldador.cutepet.widget

import android.view.View

import androidx.viewbinding.ViewBinding

class FastDialogFragment<B : ViewBinding> : AbstractDialogFragment<B>() {

    override fun setListeners() {}
    override fun init() {}
    override fun onClick(v: View) {}

}
