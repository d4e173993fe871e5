/*
 * Sets up the process: on creation it stores itself statically, registers lifecycle tracking, and
 * then initialises storage, channel, analytics pre-init, version info, toasts, the login cache and
 * a persisted UUID. The lifecycle callbacks count started activities to detect foreground and
 * background transitions, posting a CocosEventBus event of type 6 or 7 for each. Going to the
 * background also sends a back-track event, refreshes widgets and stamps the time. The next return
 * to the foreground compares against that time to decide whether to open a hot-start splash ad.
 */
package com.raldador.cutepet.base

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.pm.PackageInfoCompat
import com.raldador.cutepet.ad.SplashAdActivity
import com.raldador.cutepet.event.AppBackTrack
import com.raldador.cutepet.ui.widget.helper.WidgetHelper
import com.raldador.cutepet.umeng.UMengHelper
import com.raldador.cutepet.user.LoginCache
import com.raldador.cutepet.utils.ChannelUtil
import com.raldador.cutepet.utils.Configs
import com.raldador.cutepet.utils.ToastUtils
import com.raldador.org.cocos2dx.javascript.event.CocosEventBus
import com.tencent.mmkv.MMKV
import com.tencent.vasdolly.helper.ChannelReaderUtil
import java.util.UUID
import org.greenrobot.eventbus.EventBus

class MyApplication : Application(){

    /**
     * Counts activities that are started but not yet stopped; a value of 1 right after a start
     * means the app has just come to the foreground.
     */
    private var countActivity = 0

    companion object {
        /**
         * Holding the Application statically keeps nothing alive beyond the process itself.
         */
        @SuppressLint("StaticFieldLeak")
        var app: MyApplication? = null
        var isLogin = false
        var toBackTime: Long = 0
        var isPassword = false //是否点击过密码
        var needPassword = false //是否需要弹出验证码框 true需要弹出验证码false不需要弹出验证码
        var shareBitmap: Bitmap? = null
        /**
         * Bound to the main looper, so any thread can use it to post work onto the UI thread.
         */
        val mHandler = Handler(Looper.getMainLooper())
    }


    override fun onCreate() {
        super.onCreate()
        // Assigned before the initialisers run so the static app reference is already set for
        // them.
        app = this
        initBackgroundCallBack()
        MMKV.initialize(this)
        initChannel()
        UMengHelper.preInitUMENG()
        initVersionCode()
        initVersionName()
        ToastUtils.init(applicationContext)

        LoginCache.init()

        //初始化 uuid
        initUUID()

        AppBackTrack.setIsNeedUpload()
    }

    private fun initVersionCode() {
        val manager = packageManager
        try {
            val info = manager.getPackageInfo(packageName, 0)
            // Returns the combined long version code, so the stored value is a Long.
            val versionCode = PackageInfoCompat.getLongVersionCode(info)
            Configs.getInstance().encode("versionCode", versionCode)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun initVersionName() {
        val manager = packageManager
        try {
            val info = manager.getPackageInfo(packageName, 0)
            val versionName = info.versionName
            Configs.getInstance().encode("versionName", versionName)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun initChannel() {
        val channel = ChannelReaderUtil.getChannel(this)
        ChannelUtil.saveChannel(channel)
    }

    /**
     * Stays true until the first trip to the background, so a cold start never shows the hot
     * splash ad.
     */
    private var isFirstInit = true
    /**
     * Starts true so that the first onActivityStarted is treated as entering the foreground.
     */
    private var isBackground = true
    private fun initBackgroundCallBack() {
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

            }

            override fun onActivityStarted(activity: Activity) {
                countActivity++
                if (countActivity == 1 && isBackground) { //打开app
                    //进入前台
                    isBackground = false
                    val cocosEventBus = CocosEventBus()
                    cocosEventBus.type = 6
                    EventBus.getDefault().post(cocosEventBus)

                    appEventTrack(activity)

                    // Example: if the app left at time t, returning at t plus 59 s shows no ad,
                    // but returning at t plus 60 s or later does.
                    if (!isFirstInit && System.currentTimeMillis() - lastHotSplashTime >= 60000L) {
                        //冷启动不进行插屏广告，判断与上次热启动广告间隔时间超过限制才进行热启动的插屏广告展示
                        SplashAdActivity.start(
                            this@MyApplication,
                            isHotAd = true,
                            isNewTask = true,
                        )
                    }
                }
            }

            private fun appEventTrack(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            @SuppressLint("CheckResult")
            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
                // Testing for at most zero, together with the isBackground flag, runs the
                // background work once per transition.
                countActivity--
                if (countActivity <= 0 && !isBackground) {
                    //进入后台

                    AppBackTrack.sendTrack()

                    isBackground = true
                    val cocosEventBus = CocosEventBus()
                    cocosEventBus.type = 7
                    EventBus.getDefault().post(cocosEventBus)

                    isFirstInit = false

                    WidgetHelper.notifyAllWidgetUpdate(app)
                    // This stamp is the start of the 60 s gap that onActivityStarted measures.
                    refreshLastHotSplashTime()
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })
    }

    /**
     * Only read once isFirstInit is false, and by then the background branch has already set it.
     */
    private var lastHotSplashTime = 0L
    fun refreshLastHotSplashTime() {
        lastHotSplashTime = System.currentTimeMillis()
    }


    private fun initUUID(): String {
        val uuid = Configs.getInstance().decodeString("uuid")
        val userUUID: String
        if (uuid.isNullOrEmpty()) { //仅第一次打开生成，其余时候使用本地缓存的uuid
            userUUID = UUID.randomUUID().toString()
            Configs.getInstance().encode("uuid", userUUID)
        } else {
            // Reads the key again; the null-or-empty check above is what lets the !! assertion
            // hold.
            userUUID = Configs.getInstance().decodeString("uuid")!!
        }
        return userUUID
    }
}
