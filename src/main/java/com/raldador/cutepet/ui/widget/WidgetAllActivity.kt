/*
 * Gallery of widget previews in which each tap opens a setup screen. Six previews open
 * WidgetSetActivity with their own WidgetType, and the worker preview opens WidgetWorkSetActivity
 * directly with no type.
 */
package com.raldador.cutepet.ui.widget

import android.content.Intent
import com.raldador.cutepet.base.BaseVMActivity
import com.raldador.cutepet.bean.WidgetType
import com.raldador.cutepet.databinding.ActivityWidgetAllBinding
import com.raldador.cutepet.ui.widget.vm.WidgetAllVM
import com.raldador.cutepet.ui.widget.worker.WidgetWorkSetActivity

class WidgetAllActivity : BaseVMActivity<ActivityWidgetAllBinding, WidgetAllVM>() {
    override fun initViews() {
        binding.layoutTitle.backImg.setOnClickListener {
            finish()
        }
        binding.layoutTitle.titleText.text = "小组件"

        // Pet and state previews come in small, middle and big sizes, and each passes its exact
        // WidgetType so the setup screen can style its demo.
        binding.ivPetSmall.setOnClickListener {
            WidgetSetActivity.start(this, WidgetType.PET_SMALL)
        }
        binding.ivPetMiddle.setOnClickListener {
            WidgetSetActivity.start(this, WidgetType.PET_MIDDLE)
        }
        binding.ivPetBig.setOnClickListener {
            WidgetSetActivity.start(this, WidgetType.PET_BIG)
        }
        binding.ivStateSmall.setOnClickListener {
            WidgetSetActivity.start(this, WidgetType.STATE_SMALL)
        }
        binding.ivStateMiddle.setOnClickListener {
            WidgetSetActivity.start(this, WidgetType.STATE_MIDDLE)
        }
        binding.ivStateBig.setOnClickListener {
            WidgetSetActivity.start(this, WidgetType.STATE_BIG)
        }
        // There is only a middle worker preview, and its screen takes no type extra.
        binding.ivWorkerMiddle.setOnClickListener {
            startActivity(Intent(this, WidgetWorkSetActivity::class.java))
        }
    }
}
