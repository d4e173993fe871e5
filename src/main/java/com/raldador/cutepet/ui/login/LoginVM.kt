/*
 * Runs QQ and WeChat sign-in and account binding, then passes the resulting user info to observers
 * and to the Cocos layer. The QQ flow goes qqLogin, then qqListener, then reqLogin or reqBind,
 * with loginType 2. The listener first writes the QQ access token and open id into Configs, and
 * the request methods read them back from there, so those writes must come before the request.
 * Both request methods build the same JSON body from cached values. On success they save the user
 * via LoginCache, record loginType, post to loginLD and post a CocosEventBus event. Failures go to
 * errorLD, and loadingLD is cleared at the end.
 */
package com.raldador.cutepet.ui.login

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.raldador.cutepet.base.BaseViewModel
import com.raldador.cutepet.base.MyException
import com.raldador.cutepet.bean.LoginInfo
import com.raldador.cutepet.event.BizEventHelper
import com.raldador.cutepet.net.HttpMethods
import com.raldador.cutepet.umeng.UMengHelper
import com.raldador.cutepet.user.LoginCache
import com.raldador.cutepet.utils.Configs
import com.raldador.cutepet.utils.DeviceUtil
import com.raldador.cutepet.utils.ToastUtils
import com.raldador.org.cocos2dx.javascript.event.CocosEventBus
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * isBindQQ is shared between qqLogin and qqListener and decides whether a finished QQ
 * authorization binds or logs in.
 */
class LoginVM : BaseViewModel() {
    /**
     * Created lazily. refresh sets it synchronously, while reqLogin and reqBind use postValue
     * because they run inside launch.
     */
    val loginLD : MutableLiveData<LoginInfo> by lazy { MutableLiveData() }

    //是否是绑定QQ
    var isBindQQ: Boolean = false

    /**
     * 刷新登录数据
     */
    fun refresh() {
        // Uses value rather than postValue, so LiveData requires this to be called on the main
        // thread.
        loginLD.value = LoginCache.loginInfo
    }

    /**
     * 登录
     */
    fun reqLogin(loginType: Int) {
        // The first block does the request, the second turns a thrown error into a MyException on
        // errorLD, and the third always posts false to loadingLD.
        launch({
            var jsonObject = JSONObject()

            var json: String = ""

            try {
                val visitorCode = UMengHelper.getUMidCache()
                val code = Configs.instance.decodeString("code")
                val openID = Configs.instance.decodeString("openID")
                val accessToken = Configs.instance.decodeString("QQAccessToken")
                // Each cached value is added only when it is non-null, but loginType is always
                // sent, so a QQ login carries loginType 2 plus openId and accessToken.
                if (visitorCode != null) {
                    jsonObject.put("visitorCode", visitorCode)
                }
                jsonObject.put("loginType", loginType)
                if (code != null) {
                    jsonObject.put("code", code)
                }
                if (openID != null) {
                    jsonObject.put("openId", openID)
                }
                if (accessToken != null) {
                    jsonObject.put("accessToken", accessToken)
                }
                json = jsonObject.toString()

            } catch (e: Exception) {
                e.printStackTrace()
            }
            //创建一个RequestBody里面的参数为你准备使用的json
            val requestBody =
                json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            val result = mApi.loginV2(requestBody)
            if (result.isOk()) {
                val user = result.info

                // 保存登录信息
                LoginCache.saveLogin(user)
                // loginType is stored only after a successful response, so a failed attempt keeps
                // the previously recorded type.
                Configs.instance.encode("loginType", loginType)
                loginLD.postValue(user)

                // Runs after saveLogin so the device token is sent once the new login has been
                // stored.
                updateServerPushToken()

                // 处理数据
                notifyCocos(user)
            } else {
                errorLD.postValue(MyException(result.status, result.msg))
            }

        }, {
            errorLD.postValue(MyException(message = it.message))
        }, {
            loadingLD.postValue(false)
        })
    }

    /**
     * 更新缓存中的token 到服务器
     */
    internal fun updateServerPushToken() {
        val localToken = Configs.instance.decodeString("deviceToken")
        // A null or empty cached token means there is nothing to send, so the server is not
        // contacted.
        if (localToken.isNullOrEmpty()) {
            return
        }
        // 更新deviceToken到服务器
        LoginHelper.updateDeviceToken(localToken)
    }

    /**
     * 账号绑定
     */
    fun reqBind(loginType: Int) {
        launch({
            var jsonObject = JSONObject()
            var json: String = ""

            try {
                val visitorCode = UMengHelper.getUMidCache()
                val code = Configs.instance.decodeString("code")
                val openID = Configs.instance.decodeString("openID")
                val qqAccessToken = Configs.instance.decodeString("QQAccessToken")
                if (visitorCode != null) {
                    jsonObject.put("visitorCode", visitorCode)
                }
                jsonObject.put("loginType", loginType)
                if (code != null) {
                    jsonObject.put("code", code)
                }
                if (openID != null) {
                    jsonObject.put("openId", openID)
                }
                if (qqAccessToken != null) {
                    jsonObject.put("accessToken", qqAccessToken)
                }

                json = jsonObject.toString()

            } catch (e: Exception) {
                e.printStackTrace()
            }
            //创建一个RequestBody里面的参数为你准备使用的json
            val requestBody =
                json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            // Uses the same body as reqLogin but a different endpoint. Here loginType is recorded
            // before the user is saved, and a bind event is logged afterwards.
            val result = mApi.bind(requestBody)
            if (result.isOk()) {
                Configs.instance.encode("loginType", loginType)
                val user = result.info
                // 保存登录信息
                LoginCache.saveLogin(user)
                loginLD.postValue(user)

                // 处理数据
                notifyCocos(user)

                // 打点
                BizEventHelper.onAccountBindClick(loginType)
            } else {
                errorLD.postValue(MyException(result.status, result.msg))
            }

        }, {
            errorLD.postValue(MyException(message = it.message))
        }, {
            loadingLD.postValue(false)
        })
    }

    //handle login info
    internal fun notifyCocos(info: LoginInfo?) {
        // Type 1 tells the Cocos side that this event carries login info. The info can be null
        // because the parameter is nullable.
        val event = CocosEventBus()
        event.type = 1
        event.userInfo = info
        EventBus.getDefault().post(event)
    }

    //QQ登录
    var qqListener: IUiListener = object : IUiListener {

        override fun onError(uiError: UiError) {
            ToastUtils.show(uiError.toString())
        }

        // The response is expected to be a JSONObject with access_token and openid. If either key
        // is missing, the JSONException is caught and no request is made.
        override fun onComplete(response: Any) {
            try {
                val accessToken = (response as JSONObject).getString("access_token")
                val openID = response.getString("openid")
                // These must be stored before reqBind or reqLogin runs, since both read the QQ
                // credentials from Configs rather than taking them as arguments.
                Configs.instance.encode("QQAccessToken", accessToken)
                Configs.instance.encode("openID", openID)
                if (isBindQQ) {
                    reqBind(2)
                } else {
                    reqLogin(2)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        override fun onCancel() {
            ToastUtils.show("取消登录")
        }

        override fun onWarning(code: Int) {

        }
    }

    /**
     * Fetched on first use by reqLogin or reqBind.
     */
    internal val mApi by lazy { HttpMethods.getInstance().api }

    //微信登录
    fun wxLogin(activity: Activity, pageName: String) {
        // The WeChat API object is created and registered on every call.
        val wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true)
        wxApi.registerApp("YOUR_WECHAT_APP_ID")
        //判断微信客户端是否安装
        if (wxApi.wxAppSupportAPI < 570425345) {
            ToastUtils.show("您还没有安装微信")
            return
        }
        // pageName is sent as both state and transaction, so the WeChat authorization reply can be
        // matched to the page that started it.
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = pageName
        req.transaction = pageName
        wxApi.sendReq(req)
    }

    //QQ登录
    fun qqLogin(activity: Activity, isBind: Boolean = false) {
        // isBindQQ is set before the install check, so it keeps this value even when login does
        // not start.
        isBindQQ = isBind
        val tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity)
        // Login is only started when the QQ client is installed.
        val isQQNotInstall = !DeviceUtil.isQQInstall()
        if (isQQNotInstall) {
            ToastUtils.show("您还没有安装QQ")
            return
        }
        // Requests the "all" scope, and the result arrives in qqListener.
        tencent?.login(activity, "all", qqListener)
    }
}
