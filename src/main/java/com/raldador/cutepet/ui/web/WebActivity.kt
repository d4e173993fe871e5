/*
 * Runs a web game inside a WebView built at runtime, bridging it to native ads, rewards, storage
 * and device features. initViews creates the WebView and registers two JavaScript bridges:
 * "admanager" (AndroidToJs) and "gameStorage" (GameStorage). It then reads requestUrl and gameId
 * from the intent and loads the page, and after every page load config globals are injected into
 * it. When the page calls showReward or mydogimg, the reward parameters are stored in fields and a
 * native dialog is shown. Its buttons may play an ad, then call requestReward, which sends those
 * fields to vm.gameReward; each typeLD value hides the dialogs and calls back into the page.
 */
package com.raldador.cutepet.ui.web

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Vibrator
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.raldador.cutepet.R
import com.raldador.cutepet.net.HttpMethods
import com.raldador.cutepet.ad.FuseAdManager
import com.raldador.cutepet.base.BaseVMActivity
import com.raldador.cutepet.databinding.ActivityWebBinding
import com.raldador.cutepet.ui.debug.DebugHelper
import com.raldador.cutepet.utils.Configs
import com.raldador.cutepet.utils.ThreadUtils
import com.raldador.cutepet.utils.ToastUtils
import com.raldador.cutepet.utils.clickNoRepeat
import com.tencent.mmkv.MMKV

import org.json.JSONException
import org.json.JSONObject

class WebActivity : BaseVMActivity<ActivityWebBinding, WebVM>() {

    /**
     * Reset on every onStart, so it holds the time the activity last became visible rather than
     * when it was built.
     */
    private var startTime = System.currentTimeMillis()

    private var totalTime = 0L
    var isReport = false

    /**
     * Prefix for every gameStorage key, so changing it through setGameName switches all page
     * storage to another namespace; it starts as "plant".
     */
    private var gameName: String? = "plant"

    fun getGameName(): String? {
        return gameName
    }

    fun setGameName(gameName: String?) {
        this.gameName = gameName
    }
    private var requestUrl: String? = null
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always count as the first of a pair.
     */
    private var firstTime = 0L

    /**
     * These four fields are copied from the latest showReward or mydogimg call and read by
     * requestReward, so a dialog call must come before any reward button press.
     */
    private var businessType = 0
    private var gameId = 0
    private var coinNumber = 0
    private var businessId = 0

    /**
     * Set in initWebView and nulled by destroyWebView; every use goes through ?. so calls after
     * destruction do nothing.
     */
    private var webView: WebView?=null

    fun getRequestUrl(): String? {
        return requestUrl
    }

    fun setRequestUrl(requestUrl: String?) {
        this.requestUrl = requestUrl
    }

    fun getBusinessType(): Int {
        return businessType
    }

    fun setBusinessType(businessType: Int) {
        this.businessType = businessType
    }

    fun getGameId(): Int {
        return gameId
    }

    fun setGameId(gameId: Int) {
        this.gameId = gameId
    }

    fun getCoinNumber(): Int {
        return coinNumber
    }

    fun setCoinNumber(coinNumber: Int) {
        this.coinNumber = coinNumber
    }

    fun getBusinessId(): Int {
        return businessId
    }

    fun setBusinessId(businessId: Int) {
        this.businessId = businessId
    }

    fun getWebView(): WebView? {
        return webView
    }

    fun setWebView(webView: WebView?) {
        this.webView = webView
    }

    /**
     * initSettingAndData must run first, because it creates the WebView and reads requestUrl that
     * downloadGame loads.
     */
    override fun initViews() {

        initSettingAndData()
        downloadGame()

        // Each value posted by typeLD selects a page callback: 1 and 2 map to qg.rewardCallback(0)
        // and (1); 3 to 6 map to qg.mydogimgRewardCallback(0) to (3). Any other value only hides
        // both dialogs. The buttons below pass types 1 to 6 into requestReward, matching these
        // cases.
        vm.typeLD.observe(this){

            binding.dialogLayout.visibility = View.GONE
            binding.dialogLayout2.visibility = View.GONE
            Log.d("JS调用了", "rewardCallback   $it")
            when(it){

                1->{
                    webView?.loadUrl("javascript:qg.rewardCallback(0)")
                }
                2->{
                    webView?.loadUrl("javascript:qg.rewardCallback(1)")
                }
                3->{
                    webView?.loadUrl("javascript:qg.mydogimgRewardCallback(0)")
                }
                4->{
                    webView?.loadUrl("javascript:qg.mydogimgRewardCallback(1)")
                }

                5->{
                    webView?.loadUrl("javascript:qg.mydogimgRewardCallback(2)")
                }
                6->{
                    webView?.loadUrl("javascript:qg.mydogimgRewardCallback(3)")
                }

            }

        }

        // Taps within 5000 ms are ignored. When the page asked for an ad (isAd 1), a fullscreen ad
        // may come first, subject to its cooldown. The reward uses multiplier 1, so coinNumber 50
        // claims 50.
        binding.rewardOne.clickNoRepeat(5000) {
            if(isAd==1){
                showInsertADThenReward(1)
            }else{
                requestReward(1,1)
            }
        }

        // A rewarded video must grant its reward before type 2 is requested with multiplier 2, so
        // coinNumber 50 claims 100.
        binding.rewardDouble.clickNoRepeat(5000) {
            Log.d("JS调用了", "rewardDouble")
            playAdThenReward(2)
        }

        binding.rewardOne2.clickNoRepeat(5000) {
            if(isAd==1){
                showInsertADThenReward(3)
            }else{
                requestReward(3,1)
            }

        }

        // Closes the image dialog and answers the page directly, without a server reward call.
        binding.rewardZero2.clickNoRepeat(5000) {
            binding.dialogLayout2.visibility = View.GONE
            webView?.loadUrl("javascript:qg.mydogimgRewardCallback(0)")
        }

        binding.rewardDouble2.clickNoRepeat(5000) {
            playAdThenReward(4)
        }
        // This button is visible only when coinNumber is 0 or less, so the doubled amount stays at
        // or below zero, e.g. 0 * 2 = 0.
        binding.rewardZeroDaoju2.clickNoRepeat(5000) {
            playAdThenReward(6)
        }

        binding.closeImg.clickNoRepeat(5000) {
            finish()
        }

        // Empty handlers make both dialog backgrounds clickable, so taps on them are consumed
        // instead of reaching the WebView below.
        binding.dialogLayout.clickNoRepeat(5000) {}
        binding.dialogLayout2.clickNoRepeat(5000) {}

    }


    /**
     * Set before a reward video is shown and cleared on close, skip or error; while it is set,
     * further video requests only show a toast.
     */
    internal var isLoadAd = false
    /**
     * Value passed by the page; 1 sends the single-reward buttons through showInsertADThenReward.
     */
    var isAd = 0

    var isReward = false

    /**
     * The amount sent is coinNumber times the multiplier, e.g. 30 * 2 = 60. The call is posted to
     * the UI thread because ad callbacks also reach here.
     */
    fun requestReward(type:Int,reward:Int){
        runOnUiThread {

            vm.gameReward(businessType,gameId,coinNumber*reward,businessId,type)
        }
    }


    override fun onStart() {
        startTime = System.currentTimeMillis()
        super.onStart()
    }


    override fun onResume() {
        super.onResume()

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }


    /**
     * The WebView is torn down first, then finishAndRemoveTask drops the whole task from the
     * recents list.
     */
    override fun onDestroy() {
        super.onDestroy()

        destroyWebView()
        finishAndRemoveTask()
    }


    /**
     * Order matters: loading is stopped, then the view is detached from its container before
     * destroy, as Android requires. Nulling the field makes a second call a no-op.
     */
    fun destroyWebView() {
        webView?.let {
            webView?.stopLoading()
            (webView?.parent as ViewGroup).removeView(webView)
            webView?.settings?.javaScriptEnabled = false
            webView?.removeAllViews()
            webView?.destroy()
            webView = null
        }
    }


    /**
     * Reuses the existing WebView: only the URL and gameId (default 1) are replaced before
     * reloading, and the reward fields keep their old values.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)

        requestUrl = intent.getStringExtra("requestUrl")
        gameId = intent.getIntExtra("gameId", 1)

        downloadGame()
    }

    /**
     * Two presses within 2000 ms finish. With firstTime 0, a press at t shows the toast; a press
     * at t+1500 finishes; a press at t+2500 shows the toast again.
     */
    override fun onBackPressed() {
        if (System.currentTimeMillis() - firstTime > 2000) {
            ToastUtils.show("再按一次退出")
            firstTime = System.currentTimeMillis()
        } else if (System.currentTimeMillis() - firstTime <= 2000) {
            finish()
        }
    }

    /**
     * The immersive flags are reapplied on every focus gain, because the system bars can reappear
     * while other windows, such as dialogs or ads, have focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            val decorView = window.decorView
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }


    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)

    }

    /**
     * Always returns true; callers get no signal about a missing requestUrl.
     */
    fun initSettingAndData(): Boolean {

        initWebView()

        requestUrl = intent.getStringExtra("requestUrl")
        gameId = intent.getIntExtra("gameId", 1)


        return true
    }


    /**
     * The WebView is created on the application context and added to webViewContainer in code, and
     * both bridges are registered before any URL is loaded.
     */
    fun initWebView() {
        val wv = WebView(applicationContext).also {
            webView = it
            it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        // Pages reach these objects as window.admanager and window.gameStorage.
        wv.addJavascriptInterface(AndroidToJs(), "admanager")
        wv.addJavascriptInterface(GameStorage(), "gameStorage")
        binding.webViewContainer.addView(wv)
        val settings = wv.settings
        //支持Javascript
        settings.javaScriptEnabled = true
        //开启DOM Storage
        settings.domStorageEnabled = true
        //开启文件访问
        settings.allowFileAccess = true
        //设置字符编码Encoding（避免中文乱码）
        settings.defaultTextEncodingName = "utf-8"
        wv.webViewClient = object : WebViewClient() {
            // Runs after every finished page, including in-page navigations, so the globals are
            // set again on each new document.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // the tokens go only to pages of the app's own server
                val serverUrl = appServerUrl()
                val page = Uri.parse(url)
                val server = Uri.parse(serverUrl)
                // All three parts must match exactly. Uri.getPort gives -1 when no port is
                // written, so a page on the same host with explicit port 8443 is treated as
                // foreign, and both tokens are injected as empty strings.
                val own = page.scheme == server.scheme && page.host == server.host && page.port == server.port
                // appServerUrl, appType and appVersion go to every page, whatever its origin; only
                // the tokens are withheld from foreign pages.
                val jsCode = "javascript:(function(){window.appServerUrl=\"" + serverUrl + "\";" +
                        "window.accessToken=\"" + (if (own) accessToken else "") + "\";" +
                        "window.refreshToken=\"" + (if (own) refreshToken else "") + "\";" +
                        "window.appType=\"" + appType + "\";" +
                        "window.appVersion=\"" + appVersion + "\";" +
                        "})()"
                view.loadUrl(jsCode)
            }
        }
        wv.webChromeClient = MyWebChromeClient(this)
        // keep universal access from file URLs off through reflection
        try {
            val clazz = wv.settings.javaClass
            val method = clazz.getMethod(
                "setAllowUniversalAccessFromFileURLs", Boolean::class.javaPrimitiveType
            )
            method.invoke(wv.settings, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null requestUrl loads nothing, and the page keeps whatever it already shows.
     */
    fun downloadGame() {
        // load the request url
        requestUrl?.let { webView?.loadUrl(it) }
        Log.d("srh", "downloadGame: No need download zip,loadRequestUrl: $requestUrl")
    }

    /**
     * Reached from the page's reward_ad. It uses the same isLoadAd guard as playAdThenReward, but
     * a granted reward only sets isReward and sends no request.
     */
    fun playAd() {
        println("JS调用了   playAd")
        if (isLoadAd) {
            ToastUtils.show("点太快啦")
            return
        }
        runOnUiThread {

            isLoadAd = true
            FuseAdManager.getInstance().initAdSDK(application)
            FuseAdManager.getInstance().showRewardAD(this, object : FuseAdManager.AdListener {
                override fun onLoadSuccess(view: View?) {
                }

                override fun onAdClose() {
                    isLoadAd = false
                }

                override fun onAdSkip() {
                    isLoadAd = false
                }

                // a video that failed to load leaves the next one free to play
                override fun onError(adErrorInfo: String?, code: String?, msg: String?) {
                    isLoadAd = false
                }

                override fun onAdClick() {
                }

                override fun onAdReward() {
                    isReward = true
                }
            })
        }
    }

    /**
     * The reward is requested from onAdReward with multiplier 2, so it fires when the ad grants
     * it, not when the ad closes.
     */
    fun playAdThenReward(type:Int) {

        if (isLoadAd) {
            ToastUtils.show("点太快啦")
            return
        }
        runOnUiThread {
            isLoadAd = true
            FuseAdManager.getInstance().initAdSDK(application);
            FuseAdManager.getInstance().showRewardAD(this, object : FuseAdManager.AdListener {
                override fun onLoadSuccess(view: View?) {
                }

                override fun onAdClose() {
                    isLoadAd = false
                }

                override fun onAdSkip() {
                    isLoadAd = false
                }

                override fun onError(adErrorInfo: String?, code: String?, msg: String?) {
                    isLoadAd = false
                }

                override fun onAdClick() {
                }

                override fun onAdReward() {
                    requestReward(type, 2)
                }
            });
        }
    }

    fun hideBannerAdUi() {
        runOnUiThread {
        }
    }

    /**
     * Cooldown check: fullScreenCdTime is in seconds (default 60) and fullScreenLastTime in
     * milliseconds. With the last show at 100000 ms, the next ad is allowed after 160000 ms. The
     * timestamp is saved before the ad is shown, so a failed ad still starts the cooldown.
     */
    fun showInsertADGameLoadSuccess() {

        var fullScreenCdTime = Configs.getInstance().decodeInt("fullScreenCdTime", 60)
        var fullScreenLastTime = Configs.getInstance().decodeLong("fullScreenLastTime", 0)
        Log.d("srh", "fullScreenCdTime==========$fullScreenCdTime")
        Log.d("srh", "fullScreenLastTime==========$fullScreenLastTime")
        if (System.currentTimeMillis() - fullScreenLastTime > fullScreenCdTime * 1000L) {
            Configs.getInstance().encode("fullScreenLastTime", System.currentTimeMillis())
            runOnUiThread {
                FuseAdManager.getInstance().initAdSDK(application)
                FuseAdManager.getInstance()
                    .showFullscreenAD(this, object : FuseAdManager.AdListener {
                        override fun onLoadSuccess(view: View?) {
                        }

                        override fun onAdClose() {
                        }

                        override fun onAdSkip() {
                        }

                        override fun onAdClick() {
                        }

                        override fun onAdReward() {
                        }
                    });

            }
        }
    }


    /**
     * Within the cooldown, the single reward is requested at once with no ad. Otherwise it is
     * requested only from onAdClose, after the fullscreen ad.
     */
    fun showInsertADThenReward(type:Int) {

        var fullScreenCdTime = Configs.getInstance().decodeInt("fullScreenCdTime", 60)
        var fullScreenLastTime = Configs.getInstance().decodeLong("fullScreenLastTime", 0)
        Log.d("srh", "fullScreenCdTime==========$fullScreenCdTime")
        Log.d("srh", "fullScreenLastTime==========$fullScreenLastTime")
        if (System.currentTimeMillis() - fullScreenLastTime > fullScreenCdTime * 1000L) {
            Configs.getInstance().encode("fullScreenLastTime", System.currentTimeMillis())
            runOnUiThread {
                FuseAdManager.getInstance().initAdSDK(application)
                FuseAdManager.getInstance()
                    .showFullscreenAD(this, object : FuseAdManager.AdListener {
                        override fun onLoadSuccess(view: View?) {
                        }

                        override fun onAdClose() {
                            requestReward(type, 1)
                        }

                        override fun onAdSkip() {
                        }

                        override fun onAdClick() {
                        }

                        override fun onAdReward() {
                        }
                    })
            }
        }else{
            ThreadUtils.runOnUIThread {
                requestReward(type,1)
            }
        }
    }

    fun navigateToHomeUi() {
        finish()
    }

    //事件管理
    fun eventUpdate(eventName: String?) {}
    /**
     * Null or empty tip text shows no toast.
     */
    fun showNativeTipsUi(eventName: String?) {
        runOnUiThread {
            if(eventName!=null&&!TextUtils.isEmpty(eventName)){
                ToastUtils.show(eventName)
            }
        }
    }

    /**
     * The fields are set on the UI thread together with the dialog, so they are in place before
     * any of its buttons can be tapped.
     */
    fun showRewardDialogUi(businessType: Int, gameId: Int, coinNumber: Int, businessId: Int,isAd:Int) {
        runOnUiThread {
            this.businessType = businessType
            this.gameId = gameId
            this.coinNumber = coinNumber
            this.businessId = businessId
            this.isAd = isAd

            // For example, coinNumber 30 shows "x30金币".
            binding.textSum.text = "x"+coinNumber+"金币"

            binding.dialogLayout.visibility = View.VISIBLE
        }
    }


    /**
     * Like showRewardDialogUi, but it also loads the page's window.mydogimg as the dialog image
     * and switches buttons on coinNumber.
     */
    fun showImgRewardDialogUi(businessType: Int, gameId: Int, coinNumber: Int, businessId: Int,isAd:Int) {


        ThreadUtils.runOnUIThread {

            // The text after the first comma of the returned value is Base64-decoded into the
            // image. An undefined global comes back as "null", which has no comma, so no image is
            // set.
            webView?.evaluateJavascript("window.mydogimg", ValueCallback<String?> { value ->
                if (value!=null){

                    if (value.length > 0) {
                        ThreadUtils.runOnUIThread {
                            val split = value.split(",").toTypedArray()
                            if (split.size > 1) {
                                val bytes = Base64.decode(split[1], Base64.DEFAULT)
                                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                                binding.img2.setImageBitmap(bitmap)
                            }
                        }
                    }
                }
            })



            this.businessType = businessType
            this.gameId = gameId
            this.coinNumber = coinNumber
            this.businessId = businessId
            this.isAd = isAd

            binding.dialogLayout2.visibility = View.VISIBLE

            // Zero or negative coins hide the coin buttons and show the no-coin pair; for example,
            // 0 shows rewardZero2 and rewardZeroDaoju2.
            if(coinNumber<=0){
                binding.textSum2.visibility = View.GONE
                binding.rewardOne2.visibility = View.GONE
                binding.rewardDouble2.visibility = View.GONE
                binding.rewardZero2.visibility = View.VISIBLE
                binding.rewardZeroDaoju2.visibility = View.VISIBLE
            }else{
                binding.textSum2.text = "x"+coinNumber+"金币"
                binding.rewardOne2.visibility = View.VISIBLE
                binding.rewardDouble2.visibility = View.VISIBLE
                binding.rewardZero2.visibility = View.GONE
                binding.rewardZeroDaoju2.visibility = View.GONE
            }


        }
    }

    fun showNativeAdGameBottom() {}

    /**
     * tick is the vibration length in milliseconds; any failure, such as a missing vibrator
     * service, is printed and ignored.
     */
    fun vibrateDevice(tick: Int) {
        runOnUiThread {
            try {
                val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
                vibrator.vibrate(tick.toLong())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Called through the page's init bridge call; the background and foreground images are hidden
     * 500 ms later on the UI thread.
     */
    fun loadFinish() {

        Handler().postDelayed(Runnable {
            runOnUiThread {
                binding.imgBg.visibility = View.GONE
                binding.imgFg.visibility = View.GONE
            }
        }, 500)

    }

    /**
     * Pixel size from the current display metrics; it changes with rotation.
     */
    fun getScreenWidth(): Int {
        val dm = resources.displayMetrics
        return dm.widthPixels
    }

    fun getScreenHeight(): Int {
        val dm = resources.displayMetrics
        return dm.heightPixels
    }

    /**
     * The base address is chosen by DebugHelper.isDebug and passed through HttpMethods.host before
     * being returned.
     */
    fun appServerUrl(): String {

        println("JS调用了Android的GameStorage的appServerUrl方法")

        return if(DebugHelper.isDebug())
            HttpMethods.host("http://192.168.3.185:9991/cat-gather/")
        else
            HttpMethods.host("https://api.gateway.example/cat-gather/")
    }

    /**
     * Reads the stored token and returns an empty string when none is saved, so the injected value
     * is never null.
     */
    val accessToken: String
        get() {
            println("JS调用了Android的GameStorage的getToken方法")
            var accessToken: String? = Configs.getInstance().decodeString("accessToken")
            if (accessToken == null) {
                accessToken = ""
            }
            return accessToken
        }
    /**
     * Same null-to-empty rule as accessToken, reading the "refreshToken" entry.
     */
    val refreshToken: String
        get() {
            println("JS调用了Android的GameStorage的getToken方法")
            var refreshToken: String? = Configs.getInstance().decodeString("refreshToken")
            if (refreshToken == null) {
                refreshToken = ""
            }
            return refreshToken
        }
    val appType: String
        get() {
            println("JS调用了Android的GameStorage的getAppType方法")
            // A constant: every page receives the same app type.
            return "54"
        }
    val appVersion: String
        get() {
            println("JS调用了Android的GameStorage的getAppVersion方法")
            // Falls back to an empty string when no versionName is stored.
            var versionName: String? = Configs.getInstance().decodeString("versionName")
            if (versionName == null) {
                versionName = ""
            }
            return versionName
        }

    /**
     * A localStorage-style store for the page, backed by one multi-process MMKV instance named
     * "gameStorage". Keys are prefixed with gameName, so "score" in game "plant" is stored as
     * "plant_score".
     */
    inner class GameStorage {
        @JavascriptInterface
        fun key(n: Int): String {
            // Always returns an empty string, whatever the index.
            return ""
        }

        @JavascriptInterface
        fun getItem(keyname: String): String? {
            val mmkv = MMKV.mmkvWithID("gameStorage", MMKV.MULTI_PROCESS_MODE)
            // Returns null when the prefixed key has no stored value.
            return mmkv.decodeString(gameName + "_" + keyname, null)
        }

        @JavascriptInterface
        fun setItem(keyname: String, value: String?) {
            val mmkv = MMKV.mmkvWithID("gameStorage", MMKV.MULTI_PROCESS_MODE)
            mmkv.encode(gameName + "_" + keyname, value)
        }

        @JavascriptInterface
        fun removeItem(keyname: String) {
            val mmkv = MMKV.mmkvWithID("gameStorage", MMKV.MULTI_PROCESS_MODE)
            mmkv.remove(gameName + "_" + keyname)
        }

        /**
         * Leaves all stored entries in place.
         */
        @JavascriptInterface
        fun clear() {
        }
    }

    /**
     * Exposed to pages as window.admanager. Each method logs and delegates to an activity method;
     * methods that touch views post to the UI thread, because bridge calls arrive off the main
     * thread.
     */
    inner class AndroidToJs {
        // 定义JS需要调用的方法 // 被JS调用的方法必须加入@JavascriptInterface注解 // 方法必须是public
        @JavascriptInterface
        fun hello(msg: String?) {
            println(msg)
            println("JS调用了Android的hello方法")
        }

        @JavascriptInterface
        fun reward_ad() {
            println("JS调用了Android的reward_ad方法")
            playAd()
        }

        @JavascriptInterface
        fun hide_banner_ad() {
            println("JS调用了Android的hide_banner_ad方法")
            hideBannerAdUi()
        }

        @JavascriptInterface
        fun init() {
            println("JS调用了Android的hideloading方法")
            loadFinish()
        }

        @JavascriptInterface
        fun show_Interstitial_AD() {
            println("JS调用了Android的showInScreenAD方法")
            showInsertADGameLoadSuccess()
        }

        @JavascriptInterface
        fun navigateToHome() {
            println("JS调用了Android的navigateToHome方法")
            navigateToHomeUi()
        }

        //注册JS调用的方法
        @JavascriptInterface
        fun showReward(
            businessType: Int,
            gameId: Int,
            coinNumber: Int,
            businessId: Int,
            isAd:Int
        ) {
            println("JS调用了Android的showRewardDialog方法$isAd")
            // Hands the five page values to showRewardDialogUi, which stores them for the reward
            // buttons.
            showRewardDialogUi(businessType, gameId, coinNumber, businessId,isAd)
        }

        @JavascriptInterface
        fun mydogimg(
            businessType: Int,
            gameId: Int,
            coinNumber: Int,
            businessId: Int,
            isAd:Int
        ) {
            println("JS调用了Android的mydogimg方法$isAd")
            // Same five values as showReward, but they open the image dialog instead.
            showImgRewardDialogUi(businessType, gameId, coinNumber, businessId,isAd)
        }

        @JavascriptInterface
        fun event(eventName: String?) {
            println("JS调用了Android的event方法")
            eventUpdate(eventName)
        }

        @JavascriptInterface
        fun showNativeTips(eventName: String?) {
            println("JS调用了Android的showNativeTips方法")
            showNativeTipsUi(eventName)
        }

        @JavascriptInterface
        fun getSystemDeviceInfo(): String {
            println("JS调用了Android的getSystemDeviceInfo方法")
            // Returns a JSON string, e.g. {"screenWidth":1080,"screenHeight":2340}. If a put
            // fails, the fields added so far are still returned.
            var jsonObj = JSONObject()
            try {
                jsonObj.put("screenWidth", getScreenWidth())
                jsonObj.put("screenHeight", getScreenHeight())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return jsonObj.toString()
        }

        @JavascriptInterface
        fun vibrate(tick: Int) {
            println("JS调用了Android的vibrate方法")
            vibrateDevice(tick)
        }
    }

    // WebChromeClient that falls back to the app icon as the default video poster
    inner class MyWebChromeClient(private val mContext: Context) : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            return super.onConsoleMessage(consoleMessage)
        }

        override fun getDefaultVideoPoster(): Bitmap? {
            return if (super.getDefaultVideoPoster() == null) BitmapFactory.decodeResource(
                mContext.resources,
                R.mipmap.ic_launcher_round
            ) else super.getDefaultVideoPoster()
        }
    }

}
