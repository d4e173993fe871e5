package com.raldador.cutepet.bean

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class HttpResultTest {
    private val type = object : TypeToken<HttpResult<Location>>() {}.type

    @Test
    fun onlyStatusZeroIsOk() {
        val ok: HttpResult<Location> = Gson().fromJson("""{"status":0,"msg":"success","info":{"ip":"1.2.3.4"}}""", type)
        val expired: HttpResult<Location> = Gson().fromJson("""{"status":2002003,"msg":"token失效","info":{"ip":"1.2.3.4"}}""", type)

        assertTrue(ok.isOk)
        assertEquals("1.2.3.4", ok.info?.ip)
        assertFalse(expired.isOk())
        assertEquals(2002003, expired.status)
    }
}
