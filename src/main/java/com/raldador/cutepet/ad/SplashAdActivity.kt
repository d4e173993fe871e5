/*
 * Shows a splash ad in the binding's container and closes the page when the ad closes, is skipped,
 * is clicked or gives a reward, or when the view model's fallback timer fires. A successful load
 * stops that timer, so a visible ad is not cut off. Every close path shown ends in finish, which
 * refreshes the hot-splash time for hot-start ads and posts a HotScreenAD event.
 */
package com.raldador.cutepet.ad

import android.content.Context
import android.content.Intent
import android.view.View

import com.raldador.cutepet.base.BaseVMActivity
import com.raldador.cutepet.base.MyApplication
import com.raldador.cutepet.databinding.ActivitySplashBinding
import com.raldador.org.cocos2dx.javascript.event.HotScreenAD

import org.greenrobot.eventbus.EventBus

class SplashAdActivity : BaseVMActivity<ActivitySplashBinding, SplashADVM>() {


    private var isAdClicked = false
    private var isHotAd: Boolean = true


    override fun initViews() {
        // 是否为热启动广告
        isHotAd = intent.getBooleanExtra("isHotAd", false)
        startLoadSplash()
        // The timer's signal goes through closePage, so the stop flag is set before finishing.
        vm.closePageLD.observe(this, { closePage() })

    }

    override fun onResume() {
        super.onResume()
        if (isAdClicked) {
            closePage()
        }
    }

    // 拦截返回键
    override fun onBackPressed() {}

    fun closePage() {
        vm.stopTimer()
        finish()
    }

    private fun startLoadSplash() {
        FuseAdManager.getInstance().showSplashAD(
            this,
            binding.mSplashContainer,
            isHotAd,
            object : FuseAdManager.AdListener {
                override fun onLoadSuccess(view: View?) {
                    binding.adLayout.visibility = View.VISIBLE
                    // After the ad loads, only the ad callbacks can close the page.
                    vm.stopTimer()
                }

                override fun onAdClose() {
                    closePage()
                }

                override fun onAdSkip() {
                    finish()
                }


                override fun onAdClick() {
                    closePage()
                }

                override fun onAdReward() {
                    closePage()
                }
            })
        // Started after the ad request, so if loading never succeeds, the page closes after the
        // longer configured wait, 10 seconds by default.
        vm.startTimer()


    }

    override fun finish() {
        super.finish()
        // Only hot-start ads update the last hot-splash time; cold-start ads skip this step.
        if (isHotAd) {
            MyApplication.app?.refreshLastHotSplashTime()
        }

        // Posted on every finish, for both hot and cold starts.
        EventBus.getDefault().post(HotScreenAD())
    }

    companion object {
        /**
         * A null context is ignored. isNewTask adds FLAG_ACTIVITY_NEW_TASK, which Android requires
         * when starting from a non-Activity context.
         */
        fun start(context: Context?, isHotAd: Boolean = false, isNewTask: Boolean = false) {
            if (context == null) {
                return
            }
            Intent(context, SplashAdActivity::class.java)
                .also { it.putExtra("isHotAd", isHotAd) }
                .run {
                    if (isNewTask) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(this)
                }
        }
    }
}
