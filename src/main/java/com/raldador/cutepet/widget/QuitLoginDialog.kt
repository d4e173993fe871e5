/*
 * Centered confirm/cancel dialog. Confirm calls onClickListener, if set, before dismissing; cancel
 * only dismisses.
 */
package com.raldador.cutepet.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.raldador.cutepet.R
import com.raldador.cutepet.databinding.DialogQuitLoginBinding

class QuitLoginDialog : BaseDialogFragment<DialogQuitLoginBinding>() {
    /**
     * The caller assigns this; without it, confirm just closes the dialog.
     */
    var onClickListener: (() -> Unit)? = null
    override fun getInflate(): (LayoutInflater) -> DialogQuitLoginBinding {
        return DialogQuitLoginBinding::inflate
    }

    override fun init() {
        setGravity(Gravity.CENTER)
        setWindowAnimations(R.style.dialog_anim_center_scale)
        initViews()
    }

    private fun initViews() {
        binding.btnConfirm.setOnClickListener {
            onClickListener?.invoke()
            dismiss()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun setListeners() {

    }

    override fun onClick(v: View?) {

    }
}
