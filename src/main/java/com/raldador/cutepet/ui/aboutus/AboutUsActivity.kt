/*
 * Shows the About page with the stored app version and two links that open the privacy and user
 * agreements in WebComActivity.
 */
package com.raldador.cutepet.ui.aboutus

import android.view.View

import com.raldador.cutepet.base.BaseActivity
import com.raldador.cutepet.databinding.ActivityAboutUsBinding
import com.raldador.cutepet.ui.WebComActivity
import com.raldador.cutepet.utils.Configs

/**
 * Des: 关于我们
 */
class AboutUsActivity : BaseActivity() {
    lateinit var binding: ActivityAboutUsBinding

    override fun getContentView(): View {
        binding = ActivityAboutUsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initCreate() {
        binding.layoutTitle.titleText.text = "关于我们"
        binding.layoutTitle.backImg.setOnClickListener {
            finish()
        }
        // Reads the version from the "versionName" key in Configs and puts V in front, so a stored
        // 1.2.0 shows as V1.2.0.
        binding.tvAppVersion.text = "V" + Configs.getInstance()
            .decodeString("versionName")
        // Each link calls clickOperate, then opens its fixed agreement URL under its own title.
        binding.tvPrivacy.setOnClickListener {
            clickOperate()
            WebComActivity.start(this,"隐私协议",
                "https://cdn.vendor.example/ftp/app/privacy.html")
        }
        binding.tvUser.setOnClickListener {
            clickOperate()
            WebComActivity.start(this,"用户协议",
                "https://cdn.vendor.example/ftp/app/user-agreement.htm")
        }
    }
}
