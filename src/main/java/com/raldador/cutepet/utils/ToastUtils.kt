package com.raldador.cutepet.utils

import android.content.Context
import android.widget.Toast
import java.lang.ref.WeakReference

object ToastUtils {
    /**
     * Must be set through init before show is called; show does nothing once the referenced
     * context has been collected.
     */
    lateinit var context: WeakReference<Context>
    private var toast: Toast? = null
    var onCustomize: ((Toast, Int, CharSequence) -> Toast)? = null


    fun init(context: Context) {
        this.context = WeakReference(context)
    }

    fun show(text: CharSequence?, duration: Int = Toast.LENGTH_SHORT, onCustomize:  ((Toast, Int, CharSequence) -> Toast)? = null) {
        context.get()?.let {
            // Cancel the previous toast so only one is on screen at a time.
            toast?.cancel()
            toast = null
            toast = Toast.makeText(it, text, duration)
            val toast = toast
            toast?.let {
                // Fall back to the global customizer when the per-call one is absent
                if (onCustomize?.invoke(toast, duration, text ?: "") == null) {
                    this.onCustomize?.invoke(toast, duration, text ?: "")

                }
                toast.show()
            }
        }

    }
}
