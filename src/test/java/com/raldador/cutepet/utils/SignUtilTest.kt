package com.raldador.cutepet.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class SignUtilTest {

    @Test
    fun signFollowsTheBody() {
        val sign = SignUtil.getSign(mutableMapOf("goodsId" to "3", "time" to "1000"))

        assertEquals(sign, SignUtil.getSign(mutableMapOf("time" to "1000", "goodsId" to "3")))
        assertNotEquals(sign, SignUtil.getSign(mutableMapOf("goodsId" to "4", "time" to "1000")))
    }
}
