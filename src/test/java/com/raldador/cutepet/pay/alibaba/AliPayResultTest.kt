package com.raldador.cutepet.pay.alibaba

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AliPayResultTest {

    @Test
    fun only9000IsPaid() {
        val cancelled = AliPayResult(mapOf("resultStatus" to "6001", "memo" to "用户中途取消", "result" to ""))

        assertTrue(AliPayResult(mapOf("resultStatus" to "9000", "result" to "{}")).isSuccess)
        assertFalse(cancelled.isSuccess)
        assertEquals("6001", cancelled.resultStatus)
    }
}
