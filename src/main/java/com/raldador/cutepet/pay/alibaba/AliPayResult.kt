/*
 * Wraps the Alipay payV2 result map in three nullable fields and a paid check.
 */
package com.raldador.cutepet.pay.alibaba

/**
 * The map PayTask.payV2 answers with: resultStatus, result and memo. "9000" means paid.
 */
class AliPayResult(rawResult: Map<String, String>?) {
    var resultStatus: String? = null
    var result: String? = null
    var memo: String? = null

    init {
        // A null map leaves all three fields null, so isSuccess is false.
        rawResult?.let {
            resultStatus = it["resultStatus"]
            result = it["result"]
            memo = it["memo"]
        }
    }

    val isSuccess: Boolean
        get() = "9000" == resultStatus
}
