/*
 * Runs an Alipay payment on an IO coroutine through the SDK's PayTask, then reports the outcome to
 * the listener on the main thread. The class is a lazily created singleton. Each realPay call
 * first calls destroy, which cancels the job held in mJob before a new one replaces it. Success is
 * reported with serverOrderId after a three-second pause. Failures map status "4001" to one
 * message and all other statuses to another.
 */
package com.raldador.cutepet.pay.alibaba

import android.app.Activity
import android.content.Context
import com.alipay.sdk.app.PayTask
import com.raldador.cutepet.pay.abs.AbsPay
import com.raldador.cutepet.pay.abs.PayListener
import com.raldador.cutepet.pay.abs.PayResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 支付宝支付
 */
class AlibabaPay private constructor() : AbsPay() {

    /**
     * Holds the coroutine of the latest payment; it is replaced on each realPay and cancelled by
     * destroy.
     */
    private var mJob: Job? = null
    override fun init(context: Context) {}
    /**
     * Always true, so no installed-app check happens before paying.
     */
    override fun isInstallApp(): Boolean {
        return true
    }

    override fun destroy() {
        super.destroy()
        if (mJob != null) {
            mJob!!.cancel()
        }
    }

    override fun realPay(orderInfo: String, activity: Activity, listener: PayListener<String>?) {
        if (!isActivityValid(activity)) {
            return
        }
        // Cancels any earlier payment job before mJob is overwritten; this also runs
        // super.destroy().
        destroy()
        mJob = CoroutineScope(Dispatchers.IO).launch {
            val alipay = PayTask(activity)
            // payV2 blocks until the Alipay flow ends, which is why it runs on Dispatchers.IO and
            // not on the main thread.
            val result = alipay.payV2(orderInfo, true)
            withContext(Dispatchers.Main) {
                val payResult = AliPayResult(result)
                if (payResult.isSuccess) {
                    // Suspends on the main dispatcher for three seconds without blocking it, then
                    // reports success.
                    delay(3000L)
                    listener?.onSuccess(serverOrderId)
                } else {
                    // "4001": Alipay app is not available
                    if ("4001" == payResult.resultStatus) {
                        listener?.onError(PayResult.ALI_NO_APP.msg)
                    } else {
                        listener?.onError(PayResult.ALI_ERROR.msg)
                    }
                }
            }
        }
    }

    companion object {
        val instance: AlibabaPay by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AlibabaPay()
        }
    }
}
