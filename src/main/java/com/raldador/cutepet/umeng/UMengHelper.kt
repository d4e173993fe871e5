/*
 * Sets up the Umeng analytics, push and share SDKs and the ad SDK, and caches device identifiers
 * in Configs. preInitUMENG does the SDK pre-initialisation. initUMENGAndAD then runs the full
 * setup once, guarded by the shared hasInit flag. The full setup starts push on a background
 * thread, starts ads, fetches the OAID when none is cached, and reports network location. initUMID
 * polls the SDK for a UMID through MyApplication.mHandler, stores it (or the cached "uuid" as a
 * fallback) under "umid", and then invokes the caller's callback.
 */
package com.raldador.cutepet.umeng

import android.app.Application
import android.text.TextUtils

import com.raldador.cutepet.BuildConfig
import com.raldador.cutepet.ad.FuseAdManager
import com.raldador.cutepet.base.MyApplication
import com.raldador.cutepet.net.adbehavior.RaldadorReportApi
import com.raldador.cutepet.push.PushHelper
import com.raldador.cutepet.utils.ChannelUtil
import com.raldador.cutepet.utils.Configs
import com.raldador.cutepet.utils.LogUtil
import com.tencent.tauth.Tencent
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.umeng.socialize.PlatformConfig

class UMengHelper {
    companion object{
        /**
         * Set only after push and ad initialisation have been started. If initAdSdk throws, the
         * flag stays false and a later call repeats the whole sequence.
         */
        private var hasInit = false
        /**
         * Poll counter shared by every getUmid call; it is never reset.
         */
        private var retry = 0
        fun preInitUMENG(){
            LogUtil.d("", null, "UMengHelper preInitUMENG()")
            UMConfigure.preInit(MyApplication.app, "YOUR_UMENG_APP_KEY", ChannelUtil.getChannel())
            PushHelper.preInit(MyApplication.app)
        }


        /**
         * 初始化广告 U-Push 友盟统计
         */
        fun initUMENGAndAD() {
            if (hasInit) return
            val pushAgent = PushAgent.getInstance(MyApplication.app)
            // Turned off on the push agent before UMConfigure.init runs.
            pushAgent.setPackageListenerEnable(false)
            LogUtil.d("", null, "UMengHelper initUMENG()")
            // UM
            UMConfigure.setLogEnabled(BuildConfig.DEBUG)
            val channel = ChannelUtil.getChannel()
            UMConfigure.init(
                MyApplication.app, "YOUR_UMENG_APP_KEY",
                channel,
                UMConfigure.DEVICE_TYPE_PHONE,
                "YOUR_UMENG_PUSH_SECRET"
            )

            PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")
            PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
            Tencent.setIsPermissionGranted(true)
            // Authority of the app's FileProvider, used by the share SDK to hand files to other
            // apps.
            PlatformConfig.setFileProvider("com.raldador.cutepet.fileprovider")
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)

            // U push
            pushInit()
            initAdSdk()
            hasInit = true
            initOaid()
            //location
            RaldadorReportApi.networkLocation(MyApplication.app?.applicationContext)
        }

        /**
         * The SDK is queried only when no OAID is cached. The result arrives asynchronously and is
         * stored under "oaid", so later calls skip the query.
         */
        private fun initOaid(){
            val oaid: String? = Configs.getInstance()
                .decodeString("oaid", null)
            if (TextUtils.isEmpty(oaid)) {
                UMConfigure.getOaid(MyApplication.app?.applicationContext) {
                    Configs.getInstance()
                        .encode("oaid", it)
                }
            }
        }

        fun initUMID(callback: () -> Unit){
            getUmid(callback)
        }


        private fun initAdSdk(){
            FuseAdManager.getInstance().initAdSDK(MyApplication.app as Application)
        }

        /**
         * Runs PushHelper.init on a new thread so the caller is not blocked by push registration.
         */
        private fun pushInit(){
            Thread{
                PushHelper.init(MyApplication.app)
            }.start()
        }
        /**
         * Example: the first poll sets retry to 1. Each empty result with retry below 30 reposts
         * after 100 ms. The call that reaches 30 stores whatever it has, so the longest wait is
         * about 29 × 100 ms ≈ 2.9 s. The callback runs synchronously when a value is already
         * cached, otherwise from a handler post.
         */
        private fun getUmid(callback: () -> Unit){
            if (getUMidCache(null).isNullOrEmpty()){
                retry++
                var umid = UMConfigure.getUMIDString(MyApplication.app)
                // Poll until the SDK provides a UMID, giving up after 30 attempts
                if (umid.isNullOrEmpty() && retry < 30){
                    MyApplication.mHandler.postDelayed({
                        getUmid(callback)
                    }, 100)
                }else {
                    // Falls back to the "uuid" value when the SDK never returned a UMID.
                    Configs.getInstance().encode("umid", if (TextUtils.isEmpty(umid)){
                        Configs.getInstance().decodeString("uuid")
                    }else{
                        umid
                    })
                    callback()
                }
            }else{
                callback()
            }
        }


        /**
         * Returns the value that getUmid stored under "umid", or null before one exists.
         */
        fun getUMidCache(defaultStr: String? = Configs.getInstance().decodeString("uuid")): String?{
            return Configs.getInstance().decodeString("umid", null)
        }

    }
}
