@file:JvmName("ToastUtilsKt")

package com.raldador.cutepet.utils

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.raldador.cutepet.R

fun toast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT, onCustomize: ((Toast, Int, CharSequence) -> Toast)? = null) {
    ToastUtils.show(text, duration, onCustomize)
}

fun showWarningSnackBar(context: Context, snackText: String) {

    // The text stays empty because the customizer replaces the toast view with an inflated layout
    // showing snackText; Gravity.TOP with a 30 px offset places it near the top.
    toast("", onCustomize = { toast, _, _ ->
        val view = LayoutInflater.from(context).inflate(R.layout.layout_toast_warning, null)
        view.findViewById<TextView>(R.id.text).text = snackText
        toast.setGravity(Gravity.TOP, 0, 30)
        toast.view = view
        toast
    }, duration = Toast.LENGTH_LONG)

}

fun showNormalSnackBar(context: Context, snackText: String) {

    // Same as the warning variant, but inflates the normal layout.
    toast("", onCustomize = { toast, _, _ ->
        val view = LayoutInflater.from(context).inflate(R.layout.layout_toast_normal, null)
        view.findViewById<TextView>(R.id.text).text = snackText
        toast.setGravity(Gravity.TOP, 0, 30)
        toast.view = view
        toast
    }, duration = Toast.LENGTH_LONG)

}
