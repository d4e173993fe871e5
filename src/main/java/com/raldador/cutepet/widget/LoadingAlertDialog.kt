/*
 * Wraps a non-cancellable AlertDialog that shows the loading layout. The view and dialog are built
 * once at construction, and show and dismiss act on that one instance.
 */
package com.raldador.cutepet.widget

import android.app.Activity
import android.view.Gravity
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.raldador.cutepet.R

class LoadingAlertDialog(private val activity: Activity) {
    private val view: View = View.inflate(activity, R.layout.layout_loading, null)
    private val loadingDialog: AlertDialog


    init {
        loadingDialog =
            AlertDialog.Builder(activity, R.style.commonDialog).setCancelable(false).setView(view)
                .create()
        initView()
    }

    fun show() {
        // Window styling is applied on each show: the background is cleared to transparent and the
        // dialog is centred.
        loadingDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        loadingDialog.window?.setGravity(Gravity.CENTER)
        loadingDialog.show()
    }

    private fun initView() {
    }

    fun dismiss() {
        loadingDialog.dismiss()
    }
}
