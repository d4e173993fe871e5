/*
 * Shows a centered dialog for editing a nickname, prefilled with the cached login user's nickname
 * when one exists. Confirm sends non-empty text to onNickNameListener and then dismisses. Empty
 * text shows a toast and keeps the dialog open.
 */
package com.raldador.cutepet.widget

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.raldador.cutepet.R
import com.raldador.cutepet.databinding.DialogNickNameBinding
import com.raldador.cutepet.user.LoginCache
import com.raldador.cutepet.utils.ToastUtils

class NickNameDialog(val activity: Activity) :
    BaseDialogFragment<DialogNickNameBinding>() {
    /**
     * The caller sets this before confirm is pressed; if it is null, confirm only dismisses.
     */
    var onNickNameListener:((String)->Unit)?=null

    override fun getInflate(): (LayoutInflater) -> DialogNickNameBinding {
        return DialogNickNameBinding::inflate
    }

    override fun init() {
        setGravity(Gravity.CENTER)
        setWindowAnimations(R.style.dialog_anim_center_scale)
        initViews()
    }

    private fun initViews() {
        binding.btnConfirm.setOnClickListener{
            onClickConfirm()
        }
        binding.btnCancel.setOnClickListener{
            dismiss()
        }
        // Any link in the chain being null leaves the field as the layout defines it.
        LoginCache.getLoginInfo()?.user?.nickName?.let {
            binding.etNickName.setText(it)
        }
    }

    private fun onClickConfirm() {
        val content = binding.etNickName.text.toString()
        // Only exactly empty input is rejected; whitespace such as " " still reaches the listener.
        if (content.isEmpty()) {
            ToastUtils.show("昵称不可为空")
            return
        }
        onNickNameListener?.invoke(content)
        dismiss()
    }

    override fun setListeners() {

    }

    override fun onClick(v: View?) {

    }
}
