/*
 * Checks what reaches MobclickAgent.EVENTS when the game posts a track and when the home screen
 * stops, both before and after privacy consent. It also checks that the AB group the server hands
 * out is reported.
 */
package com.raldador.cutepet.event

import com.raldador.cutepet.ApiTestServer
import com.raldador.cutepet.newProcess
import com.raldador.cutepet.utils.PrivacyUtil
import com.raldador.cutepet.waitUntil
import com.raldador.org.cocos2dx.javascript.CocosHomeActivity
import com.umeng.analytics.MobclickAgent
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BizEventTest {
    private val server = ApiTestServer.server
    /**
     * The empty parameter has an empty value; the asserted params show that it is left out.
     */
    private val track = "{\"eventName\":\"feed_pet\",\"paramMap\":{\"food\":\"fish\",\"empty\":\"\"}}"

    @Before
    fun setUp() {
        newProcess()
        // a fresh process: no stage of the naming flow reached yet
        AppBackTrack::class.java.getDeclaredField("curEventTrack").apply { isAccessible = true }.set(null, "0")
    }

    @Test
    fun nothingIsReportedBeforeConsent() {
        val home = Robolectric.buildActivity(CocosHomeActivity::class.java).setup()
        CocosHomeActivity.postTrack(track)
        home.pause().stop()
        // Before consent, neither the track nor the background event is recorded.
        assertEquals(0, MobclickAgent.EVENTS.size)

        PrivacyUtil.saveCacheAgree()
        home.restart().resume()
        CocosHomeActivity.postTrack(track)
        home.pause().stop()
        // After consent, the track comes first and app_background follows on stop, carrying the
        // stage that setUp set to "0".
        assertEquals(listOf("feed_pet", "app_background"), MobclickAgent.EVENTS.map { it.name })
        assertEquals(mapOf("food" to "fish"), MobclickAgent.EVENTS[0].params)
        assertEquals(mapOf("stage" to "0"), MobclickAgent.EVENTS[1].params)
    }

    @Test
    fun theServersAbGroupIsReported() {
        server.setUmCategory("B")
        PrivacyUtil.saveCacheAgree()
        Robolectric.buildActivity(CocosHomeActivity::class.java).setup()
        CocosHomeActivity.cocosEngineOk()
        // The event arrives some time after cocosEngineOk rather than at once, so it is polled.
        waitUntil { MobclickAgent.EVENTS.any { it.name == "chaping_test2" } }
        assertEquals(mapOf("category" to "B"), MobclickAgent.EVENTS.first { it.name == "chaping_test2" }.params)
    }
}
