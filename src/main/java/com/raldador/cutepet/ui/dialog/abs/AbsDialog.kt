/*
 * Base for dialogs whose content view comes from a ViewBinding: construction inflates VB by
 * reflection, sets it as the content, applies the outside-touch and window settings, then hands
 * off to the subclass through initViews. All of this runs in the init block, so it finishes before
 * any subclass property initializers run.
 */
package com.raldador.cutepet.ui.dialog.abs

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.raldador.cutepet.R
import java.lang.reflect.ParameterizedType

abstract class AbsDialog<VB : ViewBinding> constructor(
        val activity: Activity,
        private val outsideCancel :Boolean = true,
        private val center : Boolean = true,
        private val bottom : Boolean = false) : Dialog(activity, R.style.NormalDialogStyle ) {
    lateinit var binding : VB

    init {
        prepareDialog()
    }

    /**
     * Order matters: binding must exist before setContentView, and initViews comes last so
     * subclasses can use binding inside the already sized window.
     */
    private fun prepareDialog(){
        createViewBinding()
        setContentView( binding.root )
        setCanceledOnTouchOutside( outsideCancel)
        setWindowParam()
        initViews()
    }

    private fun setWindowParam(){
        window?.attributes?.let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            if(center) it.gravity = Gravity.CENTER
            // Checked after center, so when both flags are true the dialog ends up at the bottom
            // with the slide-up animation.
            if(bottom) {
                 it.gravity = Gravity.BOTTOM
                it.windowAnimations = R.style.dialog_anim_bottom_up
            }
        }
    }

    // Inflates the binding through the static inflate(LayoutInflater) of the generic VB class
    @Suppress("UNCHECKED_CAST")
    private fun createViewBinding(){
        (javaClass.genericSuperclass as? ParameterizedType)?.let {
            (it.actualTypeArguments[0] as Class<*>).let { clz->
                val inflate = clz.getMethod("inflate", LayoutInflater::class.java)
                binding = inflate.invoke( null, layoutInflater) as VB
            }
        }
    }

    abstract fun initViews()

}
