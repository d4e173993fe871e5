/*
 * Shows a bottom sheet where the user picks male or female, and passes the choice to the caller as
 * an integer through a callback. init positions and animates the window. initViews then wires the
 * three options and bolds whichever one matches the sex cached in LoginCache.
 */
package com.raldador.cutepet.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.raldador.cutepet.R
import com.raldador.cutepet.databinding.DialogSexSelBinding
import com.raldador.cutepet.user.LoginCache

class SexSelDialog : BaseDialogFragment<DialogSexSelBinding>() {
    /**
     * Receives 1 for male and 0 for female. The dialog is dismissed before this runs, and a null
     * listener means a tap only closes the dialog.
     */
    var onSexSelListener: ((sex: Int) -> Unit)? = null

    override fun getInflate(): (LayoutInflater) -> DialogSexSelBinding =
        DialogSexSelBinding::inflate

    override fun init() {
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(R.style.dialog_anim_bottom_up)
        initViews()
    }

    private fun initViews() {
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvMale.setOnClickListener {
            dismiss()
            onSexSelListener?.invoke(1)
        }
        binding.tvFemale.setOnClickListener {
            dismiss()
            onSexSelListener?.invoke(0)
        }
        if ("男" == LoginCache.sex) {
            binding.tvMale.typeface = ResourcesCompat.getFont(requireActivity, R.font.ali_b)
        } else if ("女" == LoginCache.sex) {
            binding.tvFemale.typeface = ResourcesCompat.getFont(requireActivity, R.font.ali_b)
        }
    }

    override fun onClick(v: View) {
    }

    override fun setListeners() {
    }
}
