/*
 * Creates a server-side order and then hands it to a subclass for payment. pay checks the activity
 * and that the payment app is installed, then stores the listener. reqServer posts goodsId and
 * type as JSON to createOrder on an IO coroutine and passes the returned payText to realPay.
 * Server failures and exceptions reach onError as serverError on the main dispatcher.
 */
package com.raldador.cutepet.pay.abs

import android.app.Activity
import android.content.Context

import com.raldador.cutepet.net.Api
import com.raldador.cutepet.net.HttpMethods
import com.raldador.cutepet.pay.PayType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

abstract class AbsPay {

    /**
     * Only the latest request's job is kept, so destroy cancels just the most recent pay call.
     */
    protected var job: Job? = null

    private val mApi: Api by lazy {
        HttpMethods.getInstance().api
    }

    var serverOrderId: String? = null
        protected set

    protected var mCallback: PayListener<String>? = null

    fun pay(
        payType: String,
        goodsId: String,
        activity: Activity,
        listener: PayListener<String>?
    ) {
        // init runs before the activity check, so a finishing activity still triggers it, and the
        // listener hears nothing.
        init(activity)
        if (!isActivityValid(activity))
            return
        if (!isInstallApp()) {
            listener?.apply {
                // Any payType other than the WeChat value gets the ALI_NO_APP message.
                val msg = if (payType == PayType.WE_CHAT.getValue())
                    PayResult.WX_NO_APP.msg
                else
                    PayResult.ALI_NO_APP.msg
                this.onError(msg, null)
            }
            return
        }
        // This is cleared before each request so a failed order never exposes the previous order's
        // id.
        serverOrderId = null
        mCallback = listener
        reqServer(payType, goodsId, activity, listener)
    }

    private fun reqServer(
        payType: String,
        goodsId: String,
        activity: Activity,
        listener: PayListener<String>?
    ) {
        val scope = CoroutineScope(Dispatchers.IO)
        job = scope.launch {
            var payText: String? = ""
            try {
                val json: JSONObject = JSONObject()
                var jsonStr = ""
                try {
                    json.put("goodsId", goodsId)
                    json.put("type", payType)
                    jsonStr = json.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val body: RequestBody =
                    jsonStr.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                val result = mApi.createOrder(body)
                // On success, a null payText reaches realPay as an empty string, and realPay runs
                // on the IO thread rather than Main.
                if (result.isOk()) {
                    serverOrderId = result.info?.id
                    payText = result.info?.payText
                    // The SDK payment is started on the IO dispatcher
                    realPay(payText ?: "", activity, listener)
                } else {
                    withContext(Dispatchers.Main) {
                        listener?.onError(null, result.msg)
                    }
                }
            } catch (e: Exception) {
                // Catches failures from both the request and realPay, including its declared
                // JSONException, and reports the exception message.
                withContext(Dispatchers.Main) {
                    listener?.onError(null, e.message)
                }
            }
        }
    }

    abstract fun init(context: Context)

    abstract fun isInstallApp(): Boolean

    @Throws(JSONException::class)
    abstract fun realPay(
        orderInfo: String,
        activity: Activity,
        listener: PayListener<String>?
    )

    /**
     * Overrides should call super so the pending order request is still cancelled.
     */
    open fun destroy() {
        job?.cancel()
    }

    protected fun isActivityValid(activity: Activity?): Boolean {
        return activity != null && !activity.isDestroyed && !activity.isFinishing
    }
}
