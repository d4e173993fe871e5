/*
 * Top-anchored notice that drops down and displays the text from the "content" argument; it has no
 * buttons or callbacks.
 */
package com.raldador.cutepet.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.raldador.cutepet.R
import com.raldador.cutepet.databinding.LayoutPermissionBinding

class PermissionDialog:BaseDialogFragment<LayoutPermissionBinding>() {

    /**
     * Kept only when there is no arguments bundle; a bundle without "content" gives the built-in
     * permission text instead.
     */
    private var content = "确认要删除吗？"

    override fun getInflate(): (LayoutInflater) -> LayoutPermissionBinding {
        return LayoutPermissionBinding::inflate
    }

    override fun init() {
        arguments?.run {
            content =
                getString("content") ?: "读写外部存储及相机权限使用说明：\n用于拍照、设置头像、上传图片备注、保存图片等场景"
        }

        setGravity(Gravity.TOP)
        setWindowAnimations(R.style.dialog_anim_top_down)
        binding.content.text=content
    }


    override fun setListeners() {
    }

    override fun onClick(v: View?) {
    }
}
