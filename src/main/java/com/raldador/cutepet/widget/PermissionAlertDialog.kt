/*
 * Centered confirm/cancel dialog that shows the text passed under the "content" argument, or a
 * built-in permission explanation when that key is absent. Confirm invokes onConfirmListener and
 * then dismisses; cancel only dismisses.
 */
package com.raldador.cutepet.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.raldador.cutepet.R
import com.raldador.cutepet.databinding.DialogPermissionBinding

class PermissionAlertDialog :BaseDialogFragment<DialogPermissionBinding>() {
    var onConfirmListener:(()->Unit)?=null
    private var content:String=""
    override fun getInflate(): (LayoutInflater) -> DialogPermissionBinding {
        return DialogPermissionBinding::inflate
    }

    override fun init() {
        // content must be filled before initViews() copies it into tvContent. With no arguments
        // bundle at all it stays "" and the text view is blank.
        arguments?.run {
            content =
                getString("content") ?: "读写外部存储及相机权限使用说明：\n用于拍照、设置头像、上传图片备注、保存图片等场景"
        }

        setGravity(Gravity.CENTER)
        setWindowAnimations(R.style.dialog_anim_center_scale)
        initViews()
    }

    private fun initViews() {
        binding.tvContent.text = content
        binding.btnConfirm.setOnClickListener{
            onConfirmListener?.invoke()
            dismiss()
        }
        binding.btnCancel.setOnClickListener{
            dismiss()
        }

    }

    override fun setListeners() {
    }

    override fun onClick(v: View?) {
    }
}
