/*
 * Shows one toast at a time through a weakly held context that init must set first. show cancels
 * any earlier toast, builds a new one, lets the per-call customizer or else the global onCustomize
 * alter it, then displays it. The top-level helpers go through show; the two snack helpers pass
 * empty text and swap in an inflated layout shown near the top for LENGTH_LONG.
 */
package com.raldador.cutepet.utils

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.raldador.cutepet.R
import java.lang.ref.WeakReference

object ToastUtils {
    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    lateinit var context: WeakReference<Context>
    private var toast: Toast? = null
    var onCustomize: ((Toast, Int, CharSequence) -> Toast)? = null


    fun init(context: Context) {
        this.context = WeakReference(context)
    }

    fun show(text: CharSequence?, duration: Int = Toast.LENGTH_SHORT, onCustomize:  ((Toast, Int, CharSequence) -> Toast)? = null) {
        // If the context has been collected, the call shows nothing.
        context.get()?.let {
            toast?.cancel()
            toast = null
            toast = Toast.makeText(it, text, duration)
            val toast = toast
            toast?.let {
                // Fall back to the global customizer when the per-call one is absent
                if (onCustomize?.invoke(toast, duration, text ?: "") == null) {
                    this.onCustomize?.invoke(toast, duration, text ?: "")

                }
                // The Toast a customizer returns is only tested for null; the toast shown is
                // always the one made here.
                toast.show()
            }
        }

    }
}

fun toast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT, onCustomize: ((Toast, Int, CharSequence) -> Toast)? = null) {
    ToastUtils.show(text, duration, onCustomize)
}

fun showWarningSnackBar(context: Context, snackText: String) {

    toast("", onCustomize = { toast, _, _ ->
        val view = LayoutInflater.from(context).inflate(R.layout.layout_toast_warning, null)
        view.findViewById<TextView>(R.id.text).text = snackText
        toast.setGravity(Gravity.TOP, 0, 30)
        toast.view = view
        toast
    }, duration = Toast.LENGTH_LONG)

}

fun showNormalSnackBar(context: Context, snackText: String) {

    toast("", onCustomize = { toast, _, _ ->
        val view = LayoutInflater.from(context).inflate(R.layout.layout_toast_normal, null)
        view.findViewById<TextView>(R.id.text).text = snackText
        toast.setGravity(Gravity.TOP, 0, 30)
        toast.view = view
        toast
    }, duration = Toast.LENGTH_LONG)

}
