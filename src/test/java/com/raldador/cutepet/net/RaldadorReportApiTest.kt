package com.raldador.cutepet.net

import com.raldador.cutepet.ApiTestServer
import com.raldador.cutepet.net.adbehavior.RaldadorReportApi
import com.raldador.cutepet.newProcess
import com.raldador.cutepet.utils.Configs
import com.raldador.cutepet.waitUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RaldadorReportApiTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        newProcess()
    }

    @Test
    fun adEventReachesTheLogServer() {
        val posId = "pos-${System.nanoTime()}"
        RaldadorReportApi.eventReport(app, RaldadorReportApi.ADT_TYPE_S, RaldadorReportApi.ADA_TYPE_R, posId)
        waitUntil { ApiTestServer.server.adLogs().any { it.contains(posId) } }

        val log = JSONObject(ApiTestServer.server.adLogs().first { it.contains(posId) })
        assertEquals("ad", log.getString("ev"))
        assertEquals(208, log.getInt("adplat"))
        assertEquals("s", log.getString("adt"))
        assertEquals("r", log.getString("ada"))
    }

    @Test
    fun networkLocationKeepsTheAddress() {
        RaldadorReportApi.networkLocation(app)
        waitUntil { Configs.getInstance().decodeString("netIp") == "127.0.0.1" }
    }
}
