/*
 * Robolectric tests of the H5 mini-game screen opened from the Cocos home screen. They check what
 * is injected into the loaded page, the double-reward flow after a video, per-game storage, and
 * the interstitial cool-down. Setup signs in through LoginHelper, has home open the plant game
 * URL, and builds WebActivity from the intent that home started. page is its ShadowWebView, so
 * lastLoadedUrl shows both page loads and injected javascript. ATSDK.nextLoadError is read back
 * after an ad request, and whether it is still set tells whether a load was attempted.
 */
package com.raldador.cutepet.ui.web

import android.os.Looper
import android.view.View
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError
import com.raldador.cutepet.ApiTestServer
import com.raldador.cutepet.newProcess
import com.raldador.cutepet.ui.login.LoginHelper
import com.raldador.cutepet.umeng.UMengHelper
import com.raldador.cutepet.user.LoginCache
import com.raldador.cutepet.utils.Configs
import com.raldador.cutepet.waitUntil
import com.raldador.org.cocos2dx.javascript.CocosHomeActivity
import com.tencent.mmkv.MMKV
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/** The H5 mini-game screen: the test plays the page's part through its JS-interface objects. */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    /**
     * The same shared server is used by setUp, the page URL and the assertions.
     */
    private val server = ApiTestServer.server
    private val pageUrl = server.url() + "games/plant/index.html"
    private lateinit var web: WebActivity
    private lateinit var page: ShadowWebView

    @Before
    fun setUp() {
        newProcess()
        UMengHelper.initUMID {}
        LoginHelper.startLogin({}, { _, _ -> })
        // The sign-in callbacks are empty, so this wait is what makes sure a session exists before
        // home is built.
        waitUntil { LoginCache.isLogin() }
        val home = Robolectric.buildActivity(CocosHomeActivity::class.java).setup().get()
        CocosHomeActivity.unpackMiniGamesOrShopWithjumpType(1, pageUrl, 3)
        // The screen is built from the very intent home started for the page URL.
        web = Robolectric.buildActivity(WebActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        page = shadowOf(web.getWebView())
    }

    @Test
    fun theLoadedPageGetsTheServerAndTokens() {
        assertEquals(pageUrl, page.lastLoadedUrl)
        // The tokens are stored after the page loaded because they are read only when
        // onPageFinished runs.
        Configs.getInstance().encode("accessToken", "at-1")
        Configs.getInstance().encode("refreshToken", "rt-1")
        // onPageFinished is called by hand to trigger the injection, which then appears as the
        // last loaded javascript URL.
        page.webViewClient.onPageFinished(web.getWebView()!!, pageUrl)
        val injected = page.lastLoadedUrl
        assertTrue(injected.contains("window.appServerUrl=\"${server.url()}cat-gather/\""))
        assertTrue(injected.contains("window.accessToken=\"at-1\";window.refreshToken=\"rt-1\""))
        assertTrue(injected.contains("window.appType=\"54\";window.appVersion=\"1.0.0\""))

        // a page of another origin gets no tokens, and file pages reach no other origin
        page.webViewClient.onPageFinished(web.getWebView()!!, "https://elsewhere.invalid/index.html")
        // For another origin the same script is injected, but with both tokens empty.
        assertTrue(page.lastLoadedUrl.contains("window.accessToken=\"\";window.refreshToken=\"\""))
        assertFalse(web.getWebView()!!.settings.allowUniversalAccessFromFileURLs)
    }

    @Test
    fun doubleRewardAfterTheVideoIsCreditedAndCalledBack() {
        val admanager = page.getJavascriptInterface("admanager") as WebActivity.AndroidToJs
        // This call opens the reward dialog showing 20 coins. The 40 coins checked later are twice
        // that amount.
        admanager.showReward(1, 3, 20, 8, 0)
        assertEquals(View.VISIBLE, web.binding.dialogLayout.visibility)
        assertEquals("x20金币", web.binding.textSum.text.toString())

        // a video that fails to load does not hold back the next one
        ATSDK.nextLoadError = AdError("4001", "no fill", "", "")
        // Idling the main looper runs the queued ad callbacks, so the failed load has used up the
        // error before the double button is clicked.
        web.playAdThenReward(2)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ATSDK.nextLoadError)
        web.binding.rewardDouble.performClick()
        // After the doubled reward, the page is called back through a javascript URL.
        waitUntil { page.lastLoadedUrl == "javascript:qg.rewardCallback(1)" }
        // The coins are read from the server's own count for the signed-in user.
        assertEquals(40L, server.coins(LoginCache.userId!!.toInt()))
        assertEquals(View.GONE, web.binding.dialogLayout.visibility)
    }

    @Test
    fun gameStorageKeepsValuesUnderTheGamesName() {
        val storage = page.getJavascriptInterface("gameStorage") as WebActivity.GameStorage
        storage.setItem("level", "12")
        // Values go into the gameStorage MMKV under the game's name, taken from the games/plant
        // path, joined to the key with an underscore.
        assertEquals("12", storage.getItem("level"))
        assertEquals("12", MMKV.mmkvWithID("gameStorage", MMKV.MULTI_PROCESS_MODE).decodeString("plant_level"))
        storage.removeItem("level")
        // After removal, getItem returns null rather than an empty string.
        assertNull(storage.getItem("level"))
    }

    @Test
    fun fullscreenAdIsRefusedWithinItsCoolDown() {
        val admanager = page.getJavascriptInterface("admanager") as WebActivity.AndroidToJs
        admanager.show_Interstitial_AD()
        // Waits until the server has logged this ad id with ada o, which marks the first
        // interstitial request.
        waitUntil { server.adLogs().map(::JSONObject).any { it.getString("adid") == "b67860093ecbd4" && it.getString("ada") == "o" } }

        // a second request would load an ad and meet this error
        ATSDK.nextLoadError = AdError("4001", "no fill", "", "")
        admanager.show_Interstitial_AD()
        shadowOf(Looper.getMainLooper()).idle()
        // Within the cool-down no load is attempted, so the error set above is still unused.
        assertNotNull(ATSDK.nextLoadError)
        // Cleared here because the hook is static and would otherwise carry over into later tests
        // in the same JVM.
        ATSDK.nextLoadError = null
    }
}
