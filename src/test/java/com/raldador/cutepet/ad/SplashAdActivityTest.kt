/*
 * Runs the home activity through a cold start, a return from the background and a posted hot-ad
 * event, and judges each outcome from the intents the app queued and the ad logs on the test
 * server. Every test starts from newProcess with the default adManager rule, whose empty versions
 * and channels exclude nothing. A test that needs another rule sets it, and where later steps
 * could see it, puts the default back in a finally block. Counts of shown ads are always compared
 * with a count taken before acting, so log entries from earlier tests don't count.
 */
package com.raldador.cutepet.ad

import android.content.Intent
import android.os.Looper
import android.view.View
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError
import com.raldador.cutepet.ApiTestServer
import com.raldador.cutepet.ad.topon.TopOnAdManager
import com.raldador.cutepet.base.MyApplication
import com.raldador.cutepet.fetchConfig
import com.raldador.cutepet.newProcess
import com.raldador.cutepet.user.LoginCache
import com.raldador.cutepet.utils.PrivacyUtil
import com.raldador.cutepet.waitUntil
import com.raldador.org.cocos2dx.javascript.CocosHomeActivity
import com.raldador.org.cocos2dx.javascript.event.HotScreenAD
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge.SCRIPTS
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The cold splash ad, the hot one on return, and the return interstitial after it. */
@RunWith(RobolectricTestRunner::class)
class SplashAdActivityTest {
    private val server = ApiTestServer.server
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The return interstitial's position id, as it appears in the adid field of the server's ad
     * logs.
     */
    private val returnInterstitial = "b6969af7f3b9a9"

    @Before
    fun setUp() {
        newProcess()
        server.setRule("adManager", "{\"versions\":[],\"channels\":[]}")
        // Called with no argument, the open list lacks the return interstitial, which
        // noReturnInterstitialWhenOpenListLacksIt relies on; tests that need the interstitial
        // shown call setOpenIds(7).
        server.setOpenIds()
        PrivacyUtil.saveCacheAgree()
    }

    /**
     * Pulls queued intents until one names cls. Every intent before it is consumed and lost, and
     * with no match the whole queue is drained and null is returned.
     */
    private fun started(cls: Class<*>): Intent? =
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }

    /**
     * Counts log lines whose adid is posId and whose ada is "o"; getString throws on a line
     * missing either key.
     */
    private fun shownAds(posId: String) =
        server.adLogs().map(::JSONObject).count { it.getString("adid") == posId && it.getString("ada") == "o" }

    @Test
    fun coldSplashShowsTheAdAndClosesWhenItIsDismissed() {
        val shownBefore = shownAds(TopOnAdManager.splashId)
        Robolectric.buildActivity(CocosHomeActivity::class.java).setup()
        CocosHomeActivity.cocosEngineOk()
        var intent: Intent? = null
        // The also stores the matching intent as a side effect, so the splash below is built with
        // exactly the extras the home screen gave it.
        waitUntil { started(SplashAdActivity::class.java)?.also { intent = it } != null }

        val splash = Robolectric.buildActivity(SplashAdActivity::class.java, intent).setup().get()
        waitUntil { splash.isFinishing }
        assertEquals(1, splash.binding.mSplashContainer.childCount)
        assertEquals(View.VISIBLE, splash.binding.adLayout.visibility)
        waitUntil { shownAds(TopOnAdManager.splashId) > shownBefore }
        waitUntil { theSignInsConfigCameBack() }
    }

    @Test
    fun coldSplashIsSkippedForAnExcludedVersionAndChannel() {
        // Version 1.0.0 and the empty channel match the build under test, so the cold splash must
        // not start; setUp restores the default rule for the next test.
        server.setRule("adManager", "{\"versions\":[\"1.0.0\"],\"channels\":[\"\"]}")
        Robolectric.buildActivity(CocosHomeActivity::class.java).setup()
        CocosHomeActivity.cocosEngineOk()
        // the game hears of the sign-in after the splash decision was made
        waitUntil { theSignInsConfigCameBack() }
        assertNull(started(SplashAdActivity::class.java))
    }

    /**
     * Whether the config that the sign-in asks for, once the game has the kept session's header,
     * has come back. A test that starts the home screen waits for it, so that this answer does
     * not write its rules into the store of the next test.
     */
    private fun theSignInsConfigCameBack(): Boolean {
        val token = LoginCache.getToken() ?: return false
        val scripts = synchronized(SCRIPTS) { SCRIPTS.toList() }
        val header = scripts.indexOfLast { it.startsWith("NativeCallBack.updateNetworkHeader(") && it.contains(token) }
        return header >= 0 && scripts.drop(header + 1).any { it.startsWith("NativeCallBack.onGetServerConfig(") }
    }

    @Test
    fun splashWithNoAdClosesWhenTheTimerRunsOut() {
        server.setRule("adManager", """{"versions":[],"channels":[],"coldWaitSeconds":1,"splashWaitShowSeconds":1}""")
        try {
            // fetchConfig loads the one-second waits into the app, which keeps the timer short
            // enough for the five-second poll below. The default rule can be restored at once
            // because the app already holds what it fetched.
            fetchConfig(Robolectric.buildActivity(CocosHomeActivity::class.java).setup().get())
        } finally {
            server.setRule("adManager", "{\"versions\":[],\"channels\":[]}")
        }
        // The next load fails with no fill, so only the timer can close the splash.
        ATSDK.nextLoadError = AdError("4001", "no fill", "", "")
        val splash = Robolectric.buildActivity(SplashAdActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // After the looper has run everything pending, the splash is still open, so the load error
        // alone doesn't close it.
        assertFalse(splash.isFinishing)
        waitUntil(5000) { splash.isFinishing }
        assertEquals(0, splash.binding.mSplashContainer.childCount)
    }

    @Test
    fun returnAfterAMinuteShowsTheHotSplashThenTheInterstitialOpenListAllows() {
        server.setOpenIds(7)
        val shownBefore = shownAds(returnInterstitial)
        val home = Robolectric.buildActivity(CocosHomeActivity::class.java).setup()
        home.pause().stop()
        // a minute away: the time the app went to the back moves a minute into the past
        MyApplication::class.java.getDeclaredField("lastHotSplashTime").apply { isAccessible = true }
            .setLong(app, System.currentTimeMillis() - 61_000)
        home.restart().resume()
        val intent = started(SplashAdActivity::class.java)!!
        assertTrue(intent.getBooleanExtra("isHotAd", false))
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        val splash = Robolectric.buildActivity(SplashAdActivity::class.java, intent).setup().get()
        waitUntil { splash.isFinishing }
        waitUntil { shownAds(returnInterstitial) > shownBefore }
    }

    @Test
    fun noReturnInterstitialWhenOpenListLacksIt() {
        assertNoInterstitialAfterTheSplash()
    }

    @Test
    fun theIdRuleSuppressesTheReturnInterstitial() {
        server.setOpenIds(7)
        server.setRule("examineRule", """{"showIdVerify":1,"versions":["1.0.0"],"channels":[""]}""")
        try {
            // fetchConfig runs on the home activity before the event, so the app already holds the
            // id rule when HotScreenAD arrives.
            assertNoInterstitialAfterTheSplash { home -> fetchConfig(home) }
        } finally {
            server.setRule("examineRule", """{"showIdVerify":0,"versions":[],"channels":[]}""")
        }
    }

    private fun assertNoInterstitialAfterTheSplash(prepare: (CocosHomeActivity) -> Unit = {}) {
        prepare(Robolectric.buildActivity(CocosHomeActivity::class.java).setup().get())
        // Taken after prepare, so only a show that follows the event changes the count.
        val shownBefore = shownAds(returnInterstitial)
        // Posting HotScreenAD starts the return path directly, with no time in the background to
        // measure.
        EventBus.getDefault().post(HotScreenAD())
        // A show that never happens can't be waited for, so fifty rounds of idling with 20 ms
        // sleeps give background work about a second to log one.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(shownBefore, shownAds(returnInterstitial))
    }
}
