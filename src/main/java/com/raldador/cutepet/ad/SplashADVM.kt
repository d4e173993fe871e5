/*
 * Counts down in one-second steps inside a coroutine and posts a close-page signal once the longer
 * of two configured waits has passed. startTimer reads both waits from stored config and runs the
 * loop. stopTimer sets a shared flag that the loop checks each second; the flag ends the countdown
 * early and suppresses the signal.
 */
package com.raldador.cutepet.ad

import androidx.lifecycle.MutableLiveData

import com.raldador.cutepet.base.BaseViewModel
import com.raldador.cutepet.bean.AdManager
import com.raldador.cutepet.utils.Configs

import kotlinx.coroutines.delay

class SplashADVM : BaseViewModel() {

    private var isForceStopTimer = false

    private var adWaitSeconds = 10
    private var splashWaitShowSeconds = 5
    /**
     * 关闭页面通知
     */
    val closePageLD by lazy { MutableLiveData<String>() }

    /**
     * 开始定时器
     */
    fun startTimer() {
        launch {

            val adManager =
                Configs.getInstance().decodeParcelable("adManager", AdManager::class.java)

            // With no stored adManager the defaults of 10 and 5 apply, so the loop runs 10
            // seconds; with values 3 and 5 it runs 5.
            adWaitSeconds = adManager?.getColdSplashTime() ?: 10
            splashWaitShowSeconds = adManager?.getSplashWaitShowTime() ?: 5
            // 取冷启动广告等待时间和开屏展示等待时间中较大的一个
            val lastSecond =
                if (adWaitSeconds >= splashWaitShowSeconds) adWaitSeconds else splashWaitShowSeconds


            // 间隔1秒检查一次，超时后关闭页面，防止卡住无法关闭
            for (i in 1..lastSecond) {
                if (isForceStopTimer) {
                    break
                }
                delay(1000)
            }
            // Checked again because stopTimer may be called during the final delay.
            if (!isForceStopTimer) {
                // The value is null; observers only react to the emission itself.
                closePageLD.postValue(null)
            }
        }
    }

    /**
     * 停止定时器
     */
    fun stopTimer() {
        isForceStopTimer = true
    }

}
