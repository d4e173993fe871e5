/*
 * Centred, scale-animated confirmation dialog. The log-off button runs onClickListener and then
 * dismisses, while cancel only dismisses. It uses the same pattern as the other BaseDialogFragment
 * subclasses: init sets up the window, then wires the buttons.
 */
package com.raldador.cutepet.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import com.raldador.cutepet.R
import com.raldador.cutepet.databinding.DialogLogOffBinding

class LogOffDialog : BaseDialogFragment<DialogLogOffBinding>() {

    var onClickListener: (() -> Unit)? = null

    override fun init() {
        gravity = Gravity.CENTER
        windowAnimations = R.style.dialog_anim_center_scale

        initViews()
    }

    override fun setListeners() {}

    override fun onClick(v: View) {}

    override fun getInflate(): (LayoutInflater) -> DialogLogOffBinding {
        return DialogLogOffBinding::inflate
    }

    private fun initViews() {
        binding.btnLogOff.setOnClickListener {
            // Unlike the album sheet, the callback runs before dismiss; a null listener only
            // closes the dialog.
            this.onClickListener?.invoke()
            dismiss()
        }
        binding.btnCancel.setOnClickListener { dismiss() }
    }

}
