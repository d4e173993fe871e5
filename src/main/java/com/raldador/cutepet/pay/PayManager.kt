/*
 * Provides a process-wide entry point that routes a payment request to the WeChat or Alipay
 * implementation by PayType. It passes along the type's string code, goods id, activity and
 * optional listener.
 */
package com.raldador.cutepet.pay

import android.app.Activity

import com.raldador.cutepet.pay.abs.PayListener
import com.raldador.cutepet.pay.alibaba.AlibabaPay
import com.raldador.cutepet.pay.wx.WXPay

class PayManager private constructor(){

    private val aliPay by lazy { AlibabaPay.instance }

    val wxPay by lazy { WXPay.instance }

    companion object{
        /**
         * Created once on first access, with synchronized initialization.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PayManager() }
    }

    fun pay(payType: PayType, goodsId: String, activity: Activity, listener: PayListener<String>?) {
        if (payType == PayType.WE_CHAT) {
            wxPay.pay(PayType.WE_CHAT.getValue(), goodsId, activity, listener)
        } else if (payType == PayType.ALIBABA) {
            aliPay.pay(PayType.ALIBABA.getValue(), goodsId, activity, listener)
        }
    }
}
