/*
 * Bridges calls from the Cocos game engine to native Android work. Each ICocosBIZ override takes a
 * call, usually with a JSON string, and turns it into one or more of: activity launches, dialogs,
 * ads, payments, clipboard writes, event tracking or network requests, with results sent back to
 * the engine through ToCocosMsg. Startup goes through cocosEngineOkUI. Once consent is cached, it
 * requests the backend config, may show an ID check, and then calls initEngine, which shows the
 * splash ad and starts login or a user refresh through prepareDataAfterPrivacy. Network work runs
 * in new IO coroutine scopes, and UI work is posted with runOnUiThread.
 */
package com.raldador.org.cocos2dx.javascript

import android.Manifest
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat

import com.raldador.cutepet.ad.FuseAdManager
import com.raldador.cutepet.ad.SplashAdActivity
import com.raldador.cutepet.bean.AdManager
import com.raldador.cutepet.bean.ExamineRule
import com.raldador.cutepet.bean.PetHomeEntity
import com.raldador.cutepet.bean.UmData
import com.raldador.cutepet.event.BizEvent
import com.raldador.cutepet.event.BizEventHelper
import com.raldador.cutepet.event.EventTrackName
import com.raldador.cutepet.net.Api
import com.raldador.cutepet.net.HttpMethods
import com.raldador.cutepet.pay.PayManager
import com.raldador.cutepet.pay.PayType
import com.raldador.cutepet.pay.abs.PayListener
import com.raldador.cutepet.ui.dialog.AddFriendDialog
import com.raldador.cutepet.ui.dialog.CreatePetDialog
import com.raldador.cutepet.ui.dialog.DialogNotificationActivity
import com.raldador.cutepet.ui.dialog.DialogType
import com.raldador.cutepet.ui.dialog.HouseDialog
import com.raldador.cutepet.ui.dialog.WidgetFriendDialog
import com.raldador.cutepet.ui.feedback.FeedbackActivity
import com.raldador.cutepet.ui.login.LoginHelper
import com.raldador.cutepet.ui.person.PersonActivity
import com.raldador.cutepet.ui.privacy.PrivacyActivity
import com.raldador.cutepet.ui.share.ShareType
import com.raldador.cutepet.ui.userinfo.UserInfoActivity
import com.raldador.cutepet.ui.widget.WidgetAllActivity
import com.raldador.cutepet.ui.widget.helper.WidgetDataHelper
import com.raldador.cutepet.ui.widget.helper.WidgetHelper
import com.raldador.cutepet.umeng.UMengHelper
import com.raldador.cutepet.umeng.UMengShareHelper
import com.raldador.cutepet.user.LoginCache
import com.raldador.cutepet.utils.ChannelUtil
import com.raldador.cutepet.utils.Configs
import com.raldador.cutepet.utils.MarketUtils
import com.raldador.cutepet.utils.PrivacyUtil
import com.raldador.cutepet.utils.ToastUtils
import com.raldador.cutepet.widget.AppStoreDialog
import com.raldador.org.cocos2dx.javascript.msg.ToCocosMsg
import com.google.gson.Gson
import com.alririo.desktopdog.utils.IdVerifyUtils
import com.alririo.desktopdog.utils.OnConfirmListener
import com.tencent.mmkv.MMKV

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

/**
 * The host activity is held strongly for this helper's whole life and is the context for every
 * intent, dialog and system service below.
 */
class CocosBizHelper(private val cocosHomeActivity: CocosHomeActivity) : ICocosBIZ {

    /**
     * Resolved on first use, so HttpMethods is only touched when a request runs; initEngine,
     * reqOrderQuery and requestInsertAD call HttpMethods directly instead of this field.
     */
    private val mApi: Api by lazy {
        HttpMethods.getInstance().api
    }

    // cocos引擎是否加载完成
    private var isCocosReady = false

    // 是否展示过开屏广告
    private var hasShowSplashAd = false

    /**
     * Time in milliseconds of the last accepted reward-ad request. Because it starts at 0, the
     * first request always passes the 1000 ms check in startShowIncentiveAd.
     */
    private var mLastReqAdTime = 0L

    /**
     * One instance serves saveIntent, parseIntentByUMENG and the doShareIfNeed calls made after
     * login or refresh.
     */
    private val cocosShareHelper by lazy {
        CocosShareHelper()
    }

    // 检测桌面小组件添加
    override fun checkWidgetAdded() {
        // A new IO scope not tied to the activity runs both the widget check and the taskComplete
        // request.
        CoroutineScope(Dispatchers.IO).launch {
            // The reward flag is keyed by user id, so each logged-in user is checked and reported
            // separately.
            val isRewardGetKey = LoginCache.userId + "_is_cocos_task_widget_add"
            val isRewardGet = Configs.getInstance().decodeBool(isRewardGetKey, false)
            val hasAddWidget = WidgetHelper.hasWidgetAdded(cocosHomeActivity)
            // Reports only when a widget exists and this user's flag is still false, so a user who
            // already got the reward never triggers another request.
            if (!isRewardGet && hasAddWidget) {
                val jsonObject = JSONObject()
                // If building the JSON throws, json stays empty and that empty string is still
                // posted below.
                var json = ""
                try {
                    jsonObject.put("achieveType",2002)
                    json = jsonObject.toString()
                }catch (e:Exception){
                    e.printStackTrace()
                }
                try {
                    val body: RequestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    val result = mApi.taskComplete(body)
                    // The flag is written only on an OK result. A failed or thrown request leaves
                    // it false, so the next call retries; exceptions here are swallowed without a
                    // trace.
                    if (result.isOk) {
                        Configs.getInstance().encode(isRewardGetKey, true)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    // cocos加载完成
    override fun cocosEngineOkUI() {
        // Set first, and hideSplash runs whether or not privacy consent is cached.
        isCocosReady = true
        cocosHomeActivity.hideSplash()
        // 隐私协议，初始化UMENG由用户同意再进行
        if (PrivacyUtil.isCacheAgree()) {
            UMengHelper.initUMENGAndAD()
            // 请求后台配置
            LoginHelper.requestConfig(cocosHomeActivity, {
                val baseRule = Configs.getInstance().decodeParcelable("examineRule", ExamineRule::class.java)
                val channel = ChannelUtil.getChannel()
                val version = Configs.getInstance().decodeString("versionName")
                // The ID check is shown only when showIdVerify is 1 and both the channel list and
                // the version list contain the current values. For example, a listed channel with
                // an unlisted version goes straight to initEngine.
                if (baseRule != null && baseRule.showIdVerify == 1
                        && baseRule.channels != null && baseRule.channels!!.contains(channel)
                        && baseRule.versions != null && baseRule.versions!!.contains(version)) {
                    // 不注册开屏广告，进行实名验证弹窗
                    IdVerifyUtils.showIdVerify(cocosHomeActivity, object : OnConfirmListener {
                        override fun onConfirm(result: Int) {
                            // Result 0 continues startup and 1 closes the activity; any other
                            // value does neither.
                            when (result) {
                                0 -> {
                                    initEngine()
                                }

                                1 -> {
                                    cocosHomeActivity.finish()
                                }
                            }
                        }
                    })
                } else {
                    initEngine()
                }
            }, {
                initEngine()
            })
        } else {
            // Without cached consent, the engine gets placeholder user info and the privacy screen
            // opens; no login, ads or config request start from here.
            ToCocosMsg.updateFakeUserInfo(cocosHomeActivity)
            PrivacyActivity.start(cocosHomeActivity, true)
        }
    }

    // 启动后初始化准备
    fun prepareDataAfterPrivacy() {
        // Shared by both branches, so login or refresh starts either at once or only after
        // initUMID finishes.
        val requestCallback = {
            if (LoginCache.isLogin()) {
                doRefreshUser()
            } else {
                doLogin()
            }
        }
        // Null is passed as the default, so a missing cached id comes back null or empty and
        // initUMID runs first.
        val umid: String? = UMengHelper.getUMidCache(null)
        // parseIntentByUMENG below runs immediately, not inside this callback, and is called again
        // after login or refresh succeeds.
        if (umid.isNullOrEmpty()) {
            UMengHelper.initUMID(requestCallback)
        } else {
            requestCallback.invoke()
        }
        // 解析友盟分享参数
        parseIntentByUMENG()
    }

    // cocos引擎初始化结束，开始游戏
    internal fun initEngine() {
        // Order is splash ad, then login, then the UmData fetch in the background. A repeat call
        // skips the splash once it has shown but re-runs login and the fetch.
        startSplashAdIfNeed()
        prepareDataAfterPrivacy()
        CoroutineScope(Dispatchers.IO).launch {
            // Any request exception ends the coroutine quietly; an OK result with null info is
            // ignored too.
            val result = try { HttpMethods.getInstance().api.getUmData() } catch (e: Exception) { return@launch }
            if (result.isOk && result.info != null) {
                val data = result.info as UmData
                // The event is sent only when test_chaping_chong_ios exists and its category is
                // non-empty.
                if (data.test_chaping_chong_ios != null && !data.test_chaping_chong_ios.category.isNullOrEmpty()) {
                    BizEvent.sendChapingTest2(cocosHomeActivity, data.test_chaping_chong_ios.category)
                }
            }
        }
    }

    /**
     * Reads versionName and channel from Configs, while the ID-check rule gets its channel from
     * ChannelUtil.
     */
    private fun startSplashAdIfNeed() {
        // 版本和渠道都在配置中时不展示开屏广告
        if (hasShowSplashAd) return
        val version = Configs.getInstance().decodeString("versionName")
        val channel = Configs.getInstance().decodeString("channel")
        val adManager = Configs.getInstance().decodeParcelable("adManager", AdManager::class.java)
        var isShowAd = false
        // The ad is suppressed only when adManager has non-empty versions and channels lists
        // containing both the current version and channel. Versions [v1] with empty channels shows
        // the ad, and so does versions [v1], channels [c1] with channel c2.
        if (adManager != null && adManager.versions != null && adManager.versions!!.isNotEmpty()) {
            if (adManager.channels != null && adManager.channels!!.isNotEmpty()) {
                if (!adManager.versions!!.contains(version) || !adManager.channels!!.contains(channel)) {
                    isShowAd = true
                }
            } else {
                isShowAd = true
            }
        } else {
            isShowAd = true
        }
        // When the ad is suppressed, hasShowSplashAd stays false, so a later call reads the config
        // again.
        if (isShowAd) {
            // Set before the activity starts, so every later call in this instance returns at the
            // top.
            hasShowSplashAd = true
            val splashIntent = Intent(cocosHomeActivity, SplashAdActivity::class.java)
            cocosHomeActivity.startActivity(splashIntent)
        }
    }

    // 进入首页场景
    override fun enterHomeScene() {
        // Runs only until the isRequestNotification flag is stored. The flag is written before
        // notifications are checked, so the prompt is never offered again, whatever the user
        // chooses.
        if (!PrivacyUtil.isCacheAgree()) return
        val hasRequestNotification = Configs.getInstance().decodeBool("isRequestNotification", false)
        if (hasRequestNotification) return
        Configs.getInstance().encode("isRequestNotification", true)
        val notificationManager: NotificationManager = cocosHomeActivity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Both sides of the OR ask whether notifications are off: the platform manager is used on
        // API 26 and above, the compat helper below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !notificationManager.areNotificationsEnabled() || Build.VERSION.SDK_INT < Build.VERSION_CODES.O && !NotificationManagerCompat.from(cocosHomeActivity).areNotificationsEnabled()) {
            // Android 13及以上，系统级别申请通知权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On API 33 and above, the runtime permission is requested with request code 0;
                // older versions open a custom activity instead.
                ActivityCompat.requestPermissions(cocosHomeActivity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
            } else {
                DialogNotificationActivity.start(cocosHomeActivity)
            }
        }
    }

    /**
     * Only hands the intent to the share helper; parsing happens later through parseIntentByUMENG.
     */
    fun saveIntent(intent: Intent?) {
        cocosShareHelper.saveIntent(intent)
    }

    /**
     * The startup and login paths call this with no argument, so they pass a null intent.
     */
    fun parseIntentByUMENG(intent: Intent? = null) {
        cocosShareHelper.parseIntentByUMENG(cocosHomeActivity, intent)
    }

    // 界面刷新用户后回调
    private fun doRefreshUser() {
        // Cached login info goes to the engine at once and again after requestUserInfo returns
        // fresh data. A failed refresh falls back to doLogin.
        ToCocosMsg.updateUserInfo(cocosHomeActivity, LoginCache.loginInfo)
        LoginHelper.requestUserInfo({
            ToCocosMsg.updateUserInfo(cocosHomeActivity, LoginCache.loginInfo)
            ToCocosMsg.updateNetworkHeader(cocosHomeActivity)
            // 解析分享参数
            parseIntentByUMENG()
            // 处理分享
            cocosShareHelper.doShareIfNeed()
        }, { _, _ ->
            doLogin()
        })
    }

    // 界面登录用户后回调
    private fun doLogin() {
        // On success, the engine gets user info and network headers, pending share data is handled
        // and the config is requested again without callbacks. On failure, the login page opens
        // with a flag that is the negation of isMustThirdLogin(code).
        LoginHelper.startLogin({
            ToCocosMsg.updateUserInfo(cocosHomeActivity, LoginCache.loginInfo)
            ToCocosMsg.updateNetworkHeader(cocosHomeActivity)
            // 解析分享参数
            parseIntentByUMENG()
            // 处理分享
            cocosShareHelper.doShareIfNeed()
            // 获取后台配置
            LoginHelper.requestConfig(cocosHomeActivity)
        }, { code, _ ->
            // 跳转到登录页
            LoginHelper.startLoginPage(cocosHomeActivity, !LoginHelper.isMustThirdLogin(code))
        })
    }

    // 分享UI
    override fun doShareUI(params: String?) {
        // A missing type becomes -1 before ShareType.convertUmeng maps it. Non-JSON input throws
        // from the JSONObject constructor to the caller.
        if (params == null) return
        val jsonObj = JSONObject(params)
        val type = jsonObj.optInt("type", -1)
        val title = jsonObj.optString("title", "")
        val description = jsonObj.optString("description", "")
        val url = jsonObj.optString("url", "")
        // Only the share call is posted to the UI thread; parsing runs on the calling thread.
        cocosHomeActivity.runOnUiThread { UMengShareHelper.shareTypeWeb(cocosHomeActivity, title, description, url, com.meishu.sdk.R.mipmap.ic_launcher, ShareType.convertUmeng(type)) }
    }

    // 展示隐私协议弹窗
    override fun androidShowPrivacyUI() {
        PrivacyUtil.showDialog(cocosHomeActivity, true)
    }

    // 保存桌面小组件需要的信息:保存宠物小窝数据
    override fun saveWidgetHouseInfoUI(petHomeJson: String?) {

        // The multi-process gameStorage store holds ad_instert_z, default true. The interstitial
        // shows on the first call, and the flag is then set false so later calls skip it.
        val mmkv = MMKV.mmkvWithID("gameStorage", MMKV.MULTI_PROCESS_MODE)
        val adInstertZ = mmkv.decodeBool("ad_instert_z", true)
        if (adInstertZ) {
            // Every listener callback is empty, and the save below runs without waiting for the
            // ad.
            FuseAdManager.getInstance().showInsertADNewPeopleActivity(cocosHomeActivity, object : FuseAdManager.AdListener {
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
            })
            mmkv.encode("ad_instert_z", false)
        }

        // Gson returns null for a null or empty string, which skips the save; malformed JSON goes
        // to the catch.
        try {
            val petHomeEntity = Gson().fromJson(petHomeJson, PetHomeEntity::class.java)
            if (petHomeEntity != null) {
                // 保存对应尺寸的房子信息
                val widgetAllEntity = WidgetDataHelper.getCacheAll()
                var isChange = false
                if (widgetAllEntity.smallHouses == null) {
                    isChange = true
                    widgetAllEntity.smallHouses = petHomeEntity.id
                }
                if (widgetAllEntity.mediumHouses == null) {
                    isChange = true
                    widgetAllEntity.mediumHouses = petHomeEntity.id
                }
                if (widgetAllEntity.largeHouses == null) {
                    isChange = true
                    widgetAllEntity.largeHouses = petHomeEntity.id
                }
                if (isChange) {
                    WidgetDataHelper.saveCacheAll(widgetAllEntity)
                }
                // houseId is updated on every valid call. A null LoginCache.user throws here and
                // is caught below, after the widget cache may already have been saved.
                LoginCache.user!!.houseId = petHomeEntity.id
                LoginCache.saveSelf()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 不保存好友信息
    override fun saveWidgetUserInfoUI(friendJson: String?) {
    }

    // 跳转我的页面
    override fun jumpPageMineUI() {
        // 记录小组件页是否从首页进入
        BizEventHelper.WidgetPageFromHome = false
        // WidgetPageFromHome is set false before opening the personal page; jumpPageWidgetUI sets
        // it true for the widget page.
        cocosHomeActivity.startActivity(Intent(cocosHomeActivity, PersonActivity::class.java))
    }

    // 跳转首页小组件
    override fun jumpPageWidgetUI() {
        // 记录小组件页是否从首页进入
        BizEventHelper.WidgetPageFromHome = true
        cocosHomeActivity.startActivity(Intent(cocosHomeActivity, WidgetAllActivity::class.java))
    }

    // 请求好友列表
    override fun updateFriendListUI() {
        CocosNetworkHelper.reqFriendList()
    }

    // 复制到剪贴板
    override fun saveClipBoardUI(jsonStr: String?) {
        // A missing content key copies an empty string, and non-JSON input throws to the caller.
        if (jsonStr == null) return
        val jsonObj = JSONObject(jsonStr)
        val content = jsonObj.optString("content")
        val cm: ClipboardManager = cocosHomeActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label is null; only the text is set.
        val clipData: ClipData = ClipData.newPlainText(null, content)
        cm.setPrimaryClip(clipData)
    }

    // 展示重新登录弹框
    override fun showReLoginPopupUI(msg: String?) {
        LoginHelper.startExpirePage(cocosHomeActivity, msg)
    }

    // 展示原生弹窗：宠物、好友，房子
    override fun openNativeDlgUI(jsonStr: String?) {
        // A null argument becomes an empty string, whose parse throws and is caught, so no dialog
        // shows.
        try {
            val jsonObj = JSONObject(jsonStr ?: "")
            val runType = jsonObj.optString("type")
            val content = jsonObj.optString("msg")
            // title is null when the key is absent and is passed as-is to AddFriendDialog.
            val title = jsonObj.optString("title", null)
            val extra = jsonObj.optString("extra", "")
            // Each branch dismisses the activity's stored dialog of that kind, builds and shows a
            // new one, then stores it, so at most one dialog per slot stays open. The three house
            // types share one HouseDialog slot and differ only in the runType given to
            // setupViewsByType; unknown types show nothing.
            cocosHomeActivity.runOnUiThread {
                if (runType == DialogType.CREATE_PET.type) {
                    cocosHomeActivity.createPetDialog?.dismiss()
                    val createPetDialog = CreatePetDialog(cocosHomeActivity)
                    createPetDialog.setupDefPetName(content)
                    createPetDialog.setExtra(extra)
                    createPetDialog.show()
                    cocosHomeActivity.createPetDialog = createPetDialog
                } else if (runType == DialogType.ADD_FRIEND.type) {
                    cocosHomeActivity.addFriendDialog?.dismiss()
                    val addFriendDialog = AddFriendDialog(cocosHomeActivity)
                    addFriendDialog.setTitleContent(title)
                    addFriendDialog.setInputContent(content)
                    addFriendDialog.setExtra(extra)
                    addFriendDialog.show()
                    cocosHomeActivity.addFriendDialog = addFriendDialog
                } else if (runType == DialogType.CREATE_HOUSE_NAME.type) {
                    cocosHomeActivity.houseDialog?.dismiss()
                    val houseDialog = HouseDialog(cocosHomeActivity)
                    houseDialog.setupViewsByType(content, runType)
                    houseDialog.setExtra(extra)
                    houseDialog.show()
                    cocosHomeActivity.houseDialog = houseDialog
                } else if (runType == DialogType.UPDATE_HOUSE_NAME.type) {
                    cocosHomeActivity.houseDialog?.dismiss()
                    val houseDialog = HouseDialog(cocosHomeActivity)
                    houseDialog.setupViewsByType(content, runType)
                    houseDialog.setExtra(extra)
                    houseDialog.show()
                    cocosHomeActivity.houseDialog = houseDialog
                } else if (runType == DialogType.ADD_HOUSE.type) {
                    cocosHomeActivity.houseDialog?.dismiss()
                    val houseDialog = HouseDialog(cocosHomeActivity)
                    houseDialog.setupViewsByType(content, runType)
                    houseDialog.setExtra(extra)
                    houseDialog.show()
                    cocosHomeActivity.houseDialog = houseDialog
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun postTrackUI(track: String?) {
        if (track.isNullOrEmpty()) return
        try {
            val trackJson = JSONObject(track)
            // optString turns a nested object into its JSON text, so paramMap may be a nested
            // object or a string holding one; either form is parsed again below.
            val eventName = trackJson.optString("eventName", "")
            val params = trackJson.optString("paramMap", "")
            val paramMap = mutableMapOf<String, Any>()
            if (!TextUtils.isEmpty(params)) {
                val jsonObj = JSONObject(params)
                val keys = jsonObj.keys();
                while (keys.hasNext()) {
                    val key = keys.next();
                    //拿出key的值
                    val paramValue = jsonObj.optString(key, "");
                    if (!TextUtils.isEmpty(paramValue)) {
                        paramMap[key] = paramValue
                    }
                }
            }
            BizEvent.send(eventName, paramMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun doPayUI(json: String?) {
        if (json.isNullOrEmpty()) return
        try {
            val trackJson = JSONObject(json)
            // Type "3" selects PayType.ALIBABA; any other value, including a missing one, selects
            // WE_CHAT.
            val type = trackJson.optString("type", "")
            val goodsId = trackJson.optString("goodsId", "")
            val payType = if (type == "3") PayType.ALIBABA else PayType.WE_CHAT
            cocosHomeActivity.runOnUiThread {
                // This loading dialog is closed by onError below or by reqOrderQuery after the
                // order check.
                cocosHomeActivity.showLoadingDialog()
            }
            PayManager.instance.pay(payType, goodsId, cocosHomeActivity, object : PayListener<String> {
                override fun onSuccess(orderId: String?) {
                    // A null order id becomes an empty string and is still queried.
                    reqOrderQuery(orderId ?: "")
                }

                override fun onError(sdkError: String?, serverError: String?) {
                    // The server message wins over the SDK message, with a fixed fallback last, so
                    // errorMsg is never null at the !! below.
                    val errorMsg = if (!TextUtils.isEmpty(serverError)) {
                        serverError
                    } else if (!TextUtils.isEmpty(sdkError)) {
                        sdkError
                    } else {
                        "未知错误"
                    }
                    cocosHomeActivity.runOnUiThread {
                        cocosHomeActivity.dismissLoadingDialog()
                        ToastUtils.show("购买失败：" + errorMsg, 1)
                    }
                    ToCocosMsg.onPayResult(cocosHomeActivity, false, false, errorMsg!!)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Posts {id, type: 1} to queryOrder on an IO coroutine and reports the outcome to the engine.
     */
    private fun reqOrderQuery(orderId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val jsonObject = JSONObject()
                var json = ""
                try {
                    jsonObject.put("id", orderId)
                    jsonObject.put("type", 1)
                    json = jsonObject.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    val rl = HttpMethods.getInstance().api.queryOrder(body)
                    // An OK result reports success. Any other result reports failure with a
                    // message and shows a toast. The loading dialog is closed after either
                    // outcome.
                    if (rl.isOk) {
                        ToCocosMsg.onPayResult(cocosHomeActivity, true)
                    } else {
                        ToCocosMsg.onPayResult(cocosHomeActivity, false, false, "订单查询失败")
                        cocosHomeActivity.runOnUiThread {
                            ToastUtils.show("订单查询失败", 1)
                        }
                    }
                    cocosHomeActivity.runOnUiThread {
                        cocosHomeActivity.dismissLoadingDialog()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                cocosHomeActivity.runOnUiThread {
                    cocosHomeActivity.dismissLoadingDialog()
                    ToastUtils.show("订单查询失败", 1)
                }
                ToCocosMsg.onPayResult(cocosHomeActivity, false, false, "")
            }
        }
    }

    override fun friendListNotEmptyUI() {
        cocosHomeActivity.runOnUiThread {
            // The flag is read and written on the UI thread, so the friend dialog shows only the
            // first time the engine reports a non-empty list.
            val isFriendDlgShow = Configs.getInstance().decodeBool("hasAddFriendDlgShow", false)
            if (!isFriendDlgShow) {
                Configs.getInstance().encode("hasAddFriendDlgShow", true)
                WidgetFriendDialog(cocosHomeActivity).show()
            }
        }

    }

    // 跳转设置页面
    override fun jumpPagePersonUI() {
        cocosHomeActivity.startActivity(Intent(cocosHomeActivity, UserInfoActivity::class.java))
    }

    /**
     * Weak, so this field does not keep a dismissed dialog alive; a cleared reference counts as
     * not showing.
     */
    private var chooseMarketDialog: WeakReference<AppStoreDialog>? = null

    /**
     * 显示选择应用商店对话框
     */
    private fun showMarketDialog() {
        // A call while the dialog is visible does nothing; otherwise a new dialog replaces the
        // reference and is shown.
        val marketDialog = chooseMarketDialog?.get()
        if (marketDialog?.isShowing == true) return
        chooseMarketDialog = WeakReference(AppStoreDialog(cocosHomeActivity))
        chooseMarketDialog?.get()?.show()
    }

    override fun jumpAppEvaluateUI(type: String?) {
        if (type.isNullOrEmpty()) return
        cocosHomeActivity.runOnUiThread {
            // "good" opens the store and falls back to the store picker when startMarket returns
            // false. "bad" opens feedback and logs a profile click. Other values do nothing.
            if (type == "good") {
                val result = MarketUtils.startMarket(cocosHomeActivity)
                if (!result) {
                    showMarketDialog()
                }
            } else if (type == "bad") {
                cocosHomeActivity.startActivity(Intent(cocosHomeActivity, FeedbackActivity::class.java))
                BizEventHelper.onProfileClick("意见反馈")
            }
        }
    }

    override fun unpackMiniGamesOrShopWithjumpTypeUi(jumpType: Int, jumpUrl: String?, gameId: Int) {
        cocosHomeActivity.runOnUiThread {
            // 1：打开网页，2：跳转应用市场
            when (jumpType) {
                // Other jumpType values are ignored, and type 2 with an empty url does nothing.
                1 -> {
                    cocosHomeActivity.gotoWeb(jumpUrl, gameId)
                }
                2 -> {
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        MarketUtils.startMarket(cocosHomeActivity, jumpUrl!!)
                    }
                }
            }
        }
    }

    override fun getChannel(): String {
        Log.d("srh", ChannelUtil.getChannel())
        return ChannelUtil.getChannel()
    }

    override fun showIncentiveAdUI() {
        // 校验是否还不到广告播放时间
        cocosHomeActivity.runOnUiThread {
            // Posted to the UI thread, so the throttle check, the time update and the loading
            // dialog below all run there.
            startShowIncentiveAd()
        }
    }

    private fun startShowIncentiveAd() {
        // With two requests 800 ms apart, the second sees a gap under 1000, shows a toast and
        // returns without updating the time. The window therefore counts from the last accepted
        // request.
        if (System.currentTimeMillis() - mLastReqAdTime < 1000) {
            ToastUtils.show("点太快啦")
            return
        }
        // 记录本次请求时间
        mLastReqAdTime = System.currentTimeMillis()
        cocosHomeActivity.showLoadingDialog()

        FuseAdManager.getInstance().showRewardAD(cocosHomeActivity, object : FuseAdManager.AdListener {
            // Each call creates a new listener, so this flag covers one ad only; onAdReward sets
            // it and onAdClose reads it.
            private var isReward: Boolean = false

            override fun onLoadSuccess(view: View?) {
                cocosHomeActivity.dismissLoadingDialog()
            }

            override fun onAdShow(adInfo: String?) {
                super.onAdShow(adInfo)
                BizEvent.send(EventTrackName.adVideoView, mutableMapOf())
                cocosHomeActivity.dismissLoadingDialog()
            }

            override fun onAdClose() {
                // The engine is told the ad ended only after a reward, except on Huawei channels,
                // where any close counts. Closing early on another channel sends nothing.
                if (ChannelUtil.isHuawei() || isReward) {
                    // cocos引擎的回调方法
                    ToCocosMsg.incentiveAdEnd(cocosHomeActivity)
                }
                cocosHomeActivity.dismissLoadingDialog()
            }

            override fun onAdSkip() {
                cocosHomeActivity.dismissLoadingDialog()
            }

            override fun onAdClick() {
                cocosHomeActivity.dismissLoadingDialog()
            }

            override fun onError(adErrorInfo: String?, code: String?, msg: String?) {
                super.onError(adErrorInfo, code, msg)
                ToastUtils.show("广告加载失败")
                cocosHomeActivity.dismissLoadingDialog()
            }

            override fun onAdReward() {
                isReward = true
                BizEvent.send(EventTrackName.adVideoFinished, mutableMapOf())
            }
        })
    }

    fun requestInsertAD(showInsertAd:Runnable){
        Log.d("yumiu", "requestInsertAD")
        // Uses the same ID-verification rule as cocosEngineOkUI; when the rule matches, the
        // runnable is never run.
        val baseRule = Configs.getInstance().decodeParcelable("examineRule", ExamineRule::class.java)
        val channel = ChannelUtil.getChannel()
        val version = Configs.getInstance().decodeString("versionName")
        if (baseRule != null && baseRule.showIdVerify == 1
            && baseRule.channels != null && baseRule.channels!!.contains(channel)
            && baseRule.versions != null && baseRule.versions!!.contains(version)) {
            // 命中实名验证规则时不请求插屏广告
           return
        }
        val mediaType: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()
        // An empty JSON object is posted as the openList body.
        val requestBody: RequestBody = "{}".toRequestBody(mediaType)
        CoroutineScope(Dispatchers.IO).launch {
            val res = try { HttpMethods.getInstance().api.openList(requestBody) } catch (e: Exception) { return@launch }
            // Nothing runs on a failed response, an exception, a null info or an empty openVos
            // list.
            if (res.isOk) {
                val info = res.info
                if (info!=null && info.openVos!=null && info.openVos!!.isNotEmpty()){
                    Log.d("yumiu", Gson().toJson(res))
                    for (bean in info.openVos!!) {
                        // showInsertAd runs on the IO thread once per entry with this openId, so
                        // duplicate entries run it again.
                        if (bean.openId == 7) {
                            showInsertAd.run()
                        }
                    }
                }
            }
        }
    }
}
