/*
 * Gathers the app's login and startup network calls in one singleton. Status-code checks decide
 * when a server reply means the user must sign in again, and two helpers open the login or expiry
 * screens. startLogin and requestUserInfo each run a request on an IO coroutine and store the
 * returned info in LoginCache on success. They then upload a saved device token unless
 * LoginCache.currentIsUpdateDeviceToken is already set, and call back on the main thread.
 * requestConfig writes ad settings into Configs and derives two flags for ToCocosMsg when the
 * given activity is a CocosHomeActivity.
 */
package com.raldador.cutepet.ui.login

import android.app.Activity
import android.content.Context
import com.raldador.cutepet.net.HttpMethods
import com.raldador.cutepet.ui.privacy.LoginExpireActivity
import com.raldador.cutepet.umeng.UMengHelper
import com.raldador.cutepet.user.LoginCache
import com.raldador.cutepet.utils.ChannelUtil
import com.raldador.cutepet.utils.Configs
import com.raldador.org.cocos2dx.javascript.CocosHomeActivity
import com.raldador.org.cocos2dx.javascript.event.LoginExpireEvent
import com.raldador.org.cocos2dx.javascript.msg.ToCocosMsg
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

object LoginHelper {

    /**
     * Created on first use and shared by startLogin, requestUserInfo and requestConfig;
     * updateDeviceToken asks HttpMethods.getInstance(1) for its api instead.
     */
    private val mApi by lazy { HttpMethods.getInstance().api }


    // 判断是否强制要求登录【需要第三方重新登录】一般是退出，刀没有登录的情况
    fun isMustThirdLogin(status: Int?): Boolean {
        return (status == 2002002)
    }

    // 判断是否token过期，替换
    fun isTokenExpire(status: Int?): Boolean {
        return (status == 2002003)
    }

    /**
     * A null status matches neither code, so it yields false.
     */
    fun isNeedReLogin(status: Int?): Boolean {
        return isMustThirdLogin(status) || isTokenExpire(status)
    }

    /**
     * For code 2002002 or 2002003 it posts a LoginExpireEvent on the default EventBus and returns
     * true, so callers can skip their own error handling. Any other code, null included, posts
     * nothing and returns false.
     */
    fun specialErrorCheck(code: Int?, message: String?): Boolean {
        if (isNeedReLogin(code)) {
            // 重新登录
            EventBus.getDefault().post(LoginExpireEvent(code ?: 0, message))
            return true
        } else if (isTokenExpire(code)) {
            // 替换
            EventBus.getDefault().post(LoginExpireEvent(code ?: 0, message))
            return true
        }
        return false
    }

    /**
     * A null context does nothing. The fixed false is passed straight to LoginActivity.start.
     */
    fun startLoginPage(context: Context?,isShowNoLogin:Boolean = true) {
        if (context == null){
            return
        }
        LoginActivity.start(context, false, isShowNoLogin)
    }

    fun startExpirePage(context: Context?, title: String?) {
        if (context == null){
            return
        }
        LoginExpireActivity.start(context ,title)
    }

    /**
     * Each call builds its own scope that is never returned, so the caller cannot cancel the
     * request. Both callbacks are switched to Dispatchers.Main before they run.
     */
    fun startLogin(onSuccess: () -> Unit, onFail: (Int?, String?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val json = JSONObject()
                // If building the JSON throws, jsonStr stays empty and the request is still sent
                // with an empty body.
                var jsonStr = ""
                try {
                    val visitorCode = UMengHelper.getUMidCache()
                    val code = Configs.getInstance().decodeString("code")
                    val openId = Configs.getInstance().decodeString("openID")
                    val accessToken = Configs.getInstance().decodeString("QQAccessToken")
                    if(visitorCode != null){
                        json.put("visitorCode", visitorCode)
                    }
                    // loginType falls back to 0 when nothing is stored. Credentials whose stored
                    // value is null are left out of the body rather than sent as null.
                    json.put("loginType", Configs.getInstance().decodeInt("loginType", 0))
                    code?.let { json.put("code", it) } // 微信code
                    openId?.let { json.put("openId", it) } // QQ openId
                    accessToken?.let { json.put("accessToken", it) } // QQ accessToken
                    jsonStr = json.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val body = jsonStr.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                // Any exception from this call or from the success path lands in the outer catch
                // and is reported as onFail(-1, message).
                val result = mApi.loginV2(body)
                if (result.isOk) {
                    LoginCache.saveLogin(result.info)
                    // Set before onSuccess runs, so the callback already sees the logged-in state.
                    LoginCache.currentIsLogin = true
                    // 处理 deviceToken
                    val deviceToken = Configs.getInstance().decodeString("deviceToken")
                    // updateDeviceToken launches its own coroutine, so onSuccess does not wait for
                    // the upload to finish.
                    if (!deviceToken.isNullOrEmpty() && LoginCache.currentIsUpdateDeviceToken.not()) {
                        updateDeviceToken(deviceToken)
                    }
                    withContext(Dispatchers.Main) { onSuccess() }
                } else {
                    // The server's status and msg are passed through unchanged, so the caller can
                    // test them with isNeedReLogin.
                    withContext(Dispatchers.Main) { onFail(result.status, result.msg) }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    onFail(-1, e.message)
                }
            }
        }
    }

    fun updateDeviceToken(deviceToken: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val json = JSONObject()
                var jsonStr = ""
                try {
                    json.put("deviceToken", deviceToken)
                    jsonStr = json.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val body = jsonStr.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                // Errors are swallowed. Because the flag takes result.isOk, a failed upload leaves
                // it false and the next successful startLogin or requestUserInfo tries again.
                val result = HttpMethods.getInstance(1).api.updateDeviceToken(body)
                LoginCache.currentIsUpdateDeviceToken = result.isOk
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Follows the same success path as startLogin but sends no body; the request relies on
     * whatever session HttpMethods already holds.
     */
    fun requestUserInfo(onSuccess: () -> Unit, onFail: (Int?, String?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val result = mApi.userInfo()
                if (result.isOk) {
                    LoginCache.saveLogin(result.info)
                    LoginCache.currentIsLogin = true
                    // 处理 deviceToken
                    val deviceToken = Configs.getInstance().decodeString("deviceToken")
                    if (!deviceToken.isNullOrEmpty() && LoginCache.currentIsUpdateDeviceToken.not()) {
                        updateDeviceToken(deviceToken)
                    }
                    withContext(Dispatchers.Main) { onSuccess() }
                } else {
                    withContext(Dispatchers.Main) { onFail(result.status, result.msg) }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    onFail(-1, e.message)
                }
            }
        }
    }

    /**
     * Generates Java overloads that omit the trailing callbacks, which then default to null.
     */
    @JvmOverloads
    fun requestConfig(activity: Activity, success: (() -> Unit)? = null, error: (() -> Unit)? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val json = JSONObject()
                var jsonStr = ""
                try {
                    json.put("appType", "54")
                    val versionName = Configs.getInstance().decodeString("versionName")
                    // A missing versionName is sent as an empty string rather than left out.
                    json.put("version", versionName ?: "")
                    jsonStr = json.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val body = jsonStr.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                val result = mApi.getConfig(body)
                if (result.isOk) {
                    val config = result.info
                    // 写ads配置
                    Configs.getInstance().encode("adManager", config?.adManager)
                    Configs.getInstance().encode("examineRule", config?.examineRule)

                    val shopCoinFreeAd = config?.shopCoinFreeAd
                    val isAllowUserBuy = config?.isAllowUserBuy
                    val versionName = Configs.getInstance().decodeString("versionName")
                    val channel = ChannelUtil.getChannel()

                    // False only when shopCoinFreeAd lists both the current versionName and
                    // channel. For example, versions ["1.2"] and channels ["x"] give false on 1.2
                    // via channel x and true via channel y. A null entry or an empty list gives
                    // true.
                    val isShowShopAd =
                        !(shopCoinFreeAd != null && !shopCoinFreeAd.versions.isNullOrEmpty()
                                && !shopCoinFreeAd.channels.isNullOrEmpty()
                                && shopCoinFreeAd.versions!!.contains(versionName)
                                && shopCoinFreeAd.channels!!.contains(channel))
                    // Uses the same rule as isShowShopAd, applied to isAllowUserBuy.
                    val isAllowUserBuyBoolean =
                        !(isAllowUserBuy != null && !isAllowUserBuy.versions.isNullOrEmpty()
                                && !isAllowUserBuy.channels.isNullOrEmpty()
                                && isAllowUserBuy.versions!!.contains(versionName)
                                && isAllowUserBuy.channels!!.contains(channel))

                    (activity as? CocosHomeActivity)?.apply {
                        // Runs on the IO thread. It is skipped for any other activity type, while
                        // success still fires.
                        ToCocosMsg.onGetServerConfig(this, isShowShopAd, isAllowUserBuyBoolean)
                    }
                    withContext(Dispatchers.Main) {  success?.invoke() }
                } else {
                    withContext(Dispatchers.Main) {  error?.invoke() }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A non-ok result and a thrown exception both end in error, and the callback gets
                // no detail about which happened.
                withContext(Dispatchers.Main) {error?.invoke() }
            }
        }
    }

}
