/*
 * Shows a bottom-anchored tutorial dialog whose title, button label, body text and looping video
 * come from the fragment arguments. init reads the arguments, applies the window style, fills the
 * views and starts playback. Tapping the confirm button runs clickOperate and then the optional
 * listener.
 */
package com.raldador.cutepet.widget

import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.raldador.cutepet.R
import com.raldador.cutepet.databinding.LayoutWidgetCourseDialogBinding

/**
 * 桌面教程视频dialog
 */
class WidgetCourseDialog : BaseDialogFragment<LayoutWidgetCourseDialogBinding>() {

    interface ClickListener {
        //点击确定
        fun clickSure()
    }

    var listener: ClickListener? = null

    var uri: Uri? = null

    var titleText = ""

    var sureText = ""

    var content = ""

    override fun getInflate(): (LayoutInflater) -> LayoutWidgetCourseDialogBinding {
        return LayoutWidgetCourseDialogBinding::inflate
    }

    override fun init() {
        // When arguments exist, they overwrite all four fields, and missing keys give empty
        // strings or a null uri. Values assigned directly to these properties therefore survive
        // only if no arguments were set.
        arguments?.run {
            titleText = getString("titleText", "")
            sureText = getString("sureText", "")
            content = getString("content", "")
            uri = getParcelable("uri")
        }
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(R.style.dialog_anim_bottom_up)
        binding.title.text = titleText
        binding.sure.text = sureText
        binding.content.text = content
        uri?.let {
            binding.videoView.setVideoURI(uri)
            binding.videoView.start()
            // replay the tutorial video in a loop
            binding.videoView.setOnCompletionListener {
                binding.videoView.start()
            }
        }
        binding.sure.setOnClickListener {
            clickOperate()
            listener?.clickSure()
        }
    }

    override fun setListeners() {
    }

    override fun onClick(v: View) {
    }
}
