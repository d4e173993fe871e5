package com.raldador.cutepet.bean

/**
 * A created order: the server order id and the payload handed to the pay SDK (a JSON string for
 * WeChat, the order string for Alipay).
 */
data class PayOrder(
    var id: String? = null,
    var payText: String? = null
)
