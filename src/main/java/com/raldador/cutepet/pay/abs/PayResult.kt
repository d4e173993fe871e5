/*
 * Pairs payment outcome codes with display messages; getMsgByCode returns the matching entry's
 * msg, or the fallback msg for unknown codes (empty by default).
 */
package com.raldador.cutepet.pay.abs

enum class PayResult(val code: Int, val msg: String) {
    SUCCESS(1, "支付成功"),
    WX_ERROR(-10, "支付失败"),
    WX_CANCEL(-11, "支付取消"),
    WX_NO_APP(-12, "未安装微信"),
    ALI_ERROR(-20, "支付失败"),
    ALI_CANCEL(-21, "支付取消"),
    ALI_NO_APP(-22, "未安装支付宝");

    companion object {
        fun getMsgByCode(code: Int, msg: String = ""): String {
            return (values().find { it.code == code }?.msg) ?: msg
        }
    }
}
