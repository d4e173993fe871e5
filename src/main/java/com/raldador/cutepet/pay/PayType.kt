/*
 * Payment channels, each carrying its provider code: WeChat "0", Alipay "1".
 */
package com.raldador.cutepet.pay

enum class PayType(private val value: String) {

    //微信
    WE_CHAT("0"),

    //支付宝
    ALIBABA("1");

    fun getValue(): String {
        return value
    }
}
