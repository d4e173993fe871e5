/*
 * Asks the user to confirm unbinding the account for the given share type, in a centered dialog
 * with a scale animation. The tip text comes from ShareType.convertMsg(shareType). Confirming runs
 * onClickListener before dismissing, while cancelling only dismisses.
 */
package com.raldador.cutepet.widget

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.raldador.cutepet.R
import com.raldador.cutepet.databinding.DialogUnBindBinding
import com.raldador.cutepet.ui.share.ShareType

class UnBindDialog(
        private val dialogActivity: Activity,
        val shareType: Int,
) : BaseDialogFragment<DialogUnBindBinding>() {
    /**
     * Set this before the user taps confirm. When it is null, confirming just closes the dialog.
     */
    var onClickListener: (() -> Unit)? = null

    override fun getInflate(): (LayoutInflater) -> DialogUnBindBinding =
        DialogUnBindBinding::inflate

    override fun init() {
        setGravity(Gravity.CENTER)
        setWindowAnimations(R.style.dialog_anim_center_scale)
        initViews()
    }

    private fun initViews() {
        binding.tvContent.text = getString(R.string.unbind_tip, ShareType.convertMsg(shareType))

        binding.btnConfirm.setOnClickListener {
            onClickListener?.invoke()
            dismiss()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onClick(v: View) {
    }

    override fun setListeners() {
    }
}
