/*
 * Splash screen that records whether it was started from a widget and hands its intent to the
 * share helper and the Umeng notification handler. It then reacts to SplashVM LiveData by opening
 * the Cocos home screen or showing the privacy dialog. initViews registers the privacy callbacks
 * before calling jumpPage, so an agree or deny answer from the dialog can run the jump again.
 * onDestroy unregisters those callbacks.
 */
package com.raldador.cutepet.ui.splash

import android.content.Intent
import android.text.TextUtils

import com.raldador.cutepet.base.BaseVMActivity
import com.raldador.cutepet.databinding.ActivitySplashBinding
import com.raldador.cutepet.umeng.UMengShareHelper
import com.raldador.cutepet.utils.PrivacyUtil
import com.raldador.org.cocos2dx.javascript.CocosHomeActivity
import com.umeng.message.UmengNotifyClick
import com.umeng.message.entity.UMessage

class SplashActivity : BaseVMActivity<ActivitySplashBinding, SplashVM>() {

    var launchParam: String? = null

    override fun initIntent() {
        launchParam = vm.parseStartFrom(intent)
        // Stored so SplashVM.jumpPage can read this launch intent's link data; cleared once the
        // jump happens.
        UMengShareHelper.splashShareIntent = intent
        mNotificationClick.onCreate(this, intent)


    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        mNotificationClick.onNewIntent(intent)
    }

    override fun initViews() {
        vm.apply {
            // A null ShareData opens the home screen plainly, otherwise the share payload is
            // passed on; either way the activity then finishes.
            jumpPageLD.observe(this@SplashActivity) { shareData ->
                shareData?.let {
                    CocosHomeActivity.startWithShare(this@SplashActivity, it)
                } ?: CocosHomeActivity.start(this@SplashActivity)
                UMengShareHelper.splashShareIntent = null
                finish()
            }
            privacyDlgLD.observe(this@SplashActivity) {
                PrivacyUtil.showDialog(this@SplashActivity)
            }
            registerPrivacy(this@SplashActivity)
            jumpPage(this@SplashActivity)
        }
    }

    private val mNotificationClick = object : UmengNotifyClick() {
        override fun onMessage(msg: UMessage) {
            try {
                var body = msg.raw.toString()
                TextUtils.isEmpty(body)
            } catch (e: Exception) {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        vm.unRegisterPrivacy()
    }

}
