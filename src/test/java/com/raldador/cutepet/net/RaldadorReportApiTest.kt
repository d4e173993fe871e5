/*
 * Checks that networkLocation stores the address it gets back in Configs under netIp. The value
 * may be stored after the call returns, so the test polls until it reads 127.0.0.1.
 */
package com.raldador.cutepet.net

import com.raldador.cutepet.net.adbehavior.RaldadorReportApi
import com.raldador.cutepet.newProcess
import com.raldador.cutepet.utils.Configs
import com.raldador.cutepet.waitUntil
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
    fun networkLocationKeepsTheAddress() {
        RaldadorReportApi.networkLocation(app)
        waitUntil { Configs.getInstance().decodeString("netIp") == "127.0.0.1" }
    }
}
