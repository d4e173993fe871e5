/*
 * Exercises CocosHomeActivity.showIncentiveAd with the ad SDK steered through static switches. The
 * tests check the script sent to the game, the analytics events recorded and the ad log entries
 * the test server received. setUp resets process state, stores consent and builds the home screen
 * so the static entry point has an activity to work with.
 */
package com.raldador.cutepet.ad

import android.os.Looper
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.raldador.cutepet.ApiTestServer
import com.raldador.cutepet.ad.topon.TopOnAdManager
import com.raldador.cutepet.newProcess
import com.raldador.cutepet.utils.ChannelUtil
import com.raldador.cutepet.utils.PrivacyUtil
import com.raldador.cutepet.waitUntil
import com.raldador.org.cocos2dx.javascript.CocosHomeActivity
import com.umeng.analytics.MobclickAgent
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowToast

/** The game's rewarded video (showIncentiveAd) and the ad log its events go to. */
@RunWith(RobolectricTestRunner::class)
class RewardAdTest {
    private val server = ApiTestServer.server
    /**
     * The exact script that grants the reward, which the tests count or look for verbatim.
     */
    private val adEnd = "NativeCallBack.incentiveAdEnd()"

    @Before
    fun setUp() {
        newProcess()
        PrivacyUtil.saveCacheAgree()
        Robolectric.buildActivity(CocosHomeActivity::class.java).setup()
    }

    @Test
    fun rewardedVideoTellsTheGame() {
        CocosHomeActivity.showIncentiveAd()
        // Runs the main-thread work queued by the call, so its results are in place before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one, since a second script would grant the reward twice.
        assertEquals(1, Cocos2dxJavascriptJavaBridge.SCRIPTS.count { it == adEnd })
        // Order matters here: the view event comes before the finished event.
        assertEquals(listOf("ad_video_view", "ad_video_finished"), MobclickAgent.EVENTS.map { it.name })
    }

    @Test
    fun videoClosedBeforeTheRewardTellsTheGameNothing() {
        // Only the device brand is set, not the channel, so an early close still grants nothing.
        // The channel decides, not the brand.
        ShadowBuild.setBrand("HUAWEI")
        // Makes the next video close before its reward is earned.
        ATRewardVideoAd.closeNextEarly = true
        CocosHomeActivity.showIncentiveAd()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("ad_video_view"), MobclickAgent.EVENTS.map { it.name })
        assertFalse(Cocos2dxJavascriptJavaBridge.SCRIPTS.contains(adEnd))
    }

    @Test
    fun onTheHuaweiChannelClosingTheVideoIsEnough() {
        // On this channel an early close still grants the reward, and exactly once.
        ChannelUtil.saveChannel("huawei")
        ATRewardVideoAd.closeNextEarly = true
        CocosHomeActivity.showIncentiveAd()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, Cocos2dxJavascriptJavaBridge.SCRIPTS.count { it == adEnd })
    }

    @Test
    fun failedLoadShowsTheToast() {
        // Makes the next load fail with this error, so the user gets the failure toast and the
        // game gets no grant.
        ATSDK.nextLoadError = AdError("4001", "no fill", "", "")
        CocosHomeActivity.showIncentiveAd()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("广告加载失败", ShadowToast.getTextOfLatestToast())
        assertFalse(Cocos2dxJavascriptJavaBridge.SCRIPTS.contains(adEnd))
    }

    @Test
    fun adEventsReachTheAdLogWithTheDeviceFields() {
        // Counting first skips the entries that earlier tests left on the server.
        val before = server.adLogs().size
        CocosHomeActivity.showIncentiveAd()
        var shown: JSONObject? = null
        // The log reaches the server over HTTP off the main thread, so the test polls rather than
        // idling once.
        waitUntil {
            // The first new entry whose "ada" is "o" is the one checked below.
            shown = server.adLogs().drop(before).map(::JSONObject).firstOrNull { it.getString("ada") == "o" }
            shown != null
        }
        val log = shown!!
        assertEquals(TopOnAdManager.rewardId, log.getString("adid"))
        assertEquals("v", log.getString("adt"))
        assertEquals(208, log.getInt("adplat"))
        assertEquals("com.raldador.cutepet", log.getString("package"))
        assertEquals("v1.0.0", log.getString("versionName"))
        assertEquals("android", log.getString("st"))
    }
}
