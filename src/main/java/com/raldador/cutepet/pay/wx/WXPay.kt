/*
 * Builds a WeChat Pay request from a JSON order string and hands it to the WeChat SDK's sendReq.
 * init must run first: it creates and registers the IWXAPI once, and until then isInstallApp
 * reports false and realPay sends nothing. realPay never calls its listener; directSuccess and
 * directError report an outcome through mCallback when called from outside. The class is a lazily
 * created singleton.
 */
package com.raldador.cutepet.pay.wx

import android.app.Activity
import android.content.Context
import com.raldador.cutepet.pay.abs.AbsPay
import com.raldador.cutepet.pay.abs.PayListener
import com.raldador.cutepet.pay.abs.PayResult
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONObject

/**
 * 微信支付
 */
class WXPay private constructor() : AbsPay() {

    private var api: IWXAPI? = null

    override fun init(context: Context) {
        if (api == null) {
            // Runs only while api is null, so repeated init calls keep the first instance and its
            // context.
            api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
            api?.registerApp("YOUR_WECHAT_APP_ID")
        }
    }

    override fun isInstallApp(): Boolean {
        return api?.isWXAppInstalled ?: false
    }

    override fun realPay(order: String, activity: Activity, listener: PayListener<String>?) {
        // Malformed order text makes JSONObject throw JSONException. Missing keys become empty
        // strings through optString and are still sent; for example, {"prepayId":"wx1"} leaves
        // appId and sign empty.
        val data = JSONObject(order)
        val appId = data.optString("appid", "")
        val partnerId = data.optString("partnerId", "")
        val prepayId = data.optString("prepayId", "")
        val packageValue = data.optString("packageVal", "")
        val nonceStr = data.optString("nonceStr", "")
        val timeStamp = data.optString("timestamp", "")
        val sign = data.optString("sign", "")

        val request = PayReq()
        request.appId = appId
        request.partnerId = partnerId
        request.prepayId = prepayId
        request.packageValue = packageValue
        request.nonceStr = nonceStr
        request.timeStamp = timeStamp
        request.sign = sign

        // If init was never called, api is null and the request is silently dropped.
        api?.sendReq(request)
    }

    /**
     * 直接支付成功
     */
    fun directSuccess() {
        // Reports through mCallback, not through the listener passed to realPay.
        mCallback?.onSuccess(serverOrderId)
    }

    /**
     * 直接支付失败
     */
    fun directError(result: PayResult) {
        mCallback?.onError(result.msg)
    }

    companion object {
        val instance: WXPay by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            WXPay()
        }
    }
}
