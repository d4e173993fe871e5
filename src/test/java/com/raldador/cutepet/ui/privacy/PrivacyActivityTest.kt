/*
 * Robolectric tests of the consent flow. They cover refusing the privacy screen and then its
 * follow-up screen twice from a cold launch, refusing consent that the game asked for while home
 * is open, and closing the identity check shown after agreeing. Each test runs as a new process
 * with the UMeng init flag cleared, and after each test the shared server's examineRule is set
 * back to null. Each screen is followed by popping the next started intent, building the named
 * activity from it and tapping its deny or agree button.
 */
package com.raldador.cutepet.ui.privacy

import android.app.Activity
import android.content.Intent
import android.view.View
import com.raldador.cutepet.ApiTestServer
import com.raldador.cutepet.R
import com.raldador.cutepet.newProcess
import com.raldador.cutepet.ui.splash.SplashActivity
import com.raldador.cutepet.umeng.UMengHelper
import com.raldador.cutepet.utils.ChannelUtil
import com.raldador.cutepet.utils.Configs
import com.raldador.cutepet.utils.PrivacyUtil
import com.raldador.cutepet.waitUntil
import com.raldador.org.cocos2dx.javascript.CocosHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PrivacyActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        newProcess()
        // A new process: the SDKs have not been started yet.
        UMengHelper::class.java.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
    }

    @After
    fun tearDown() {
        // The server is shared by every test class, so a rule set here must not leak out.
        ApiTestServer.server.setRule("examineRule", "null")
    }

    private fun launch(): SplashActivity =
        Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()

    private fun nextStarted(): Intent {
        var next: Intent? = null
        // nextStartedActivity pops the intent and returns null when none is queued, so the intent
        // is kept in next at the moment one appears.
        waitUntil { shadowOf(app).nextStartedActivity.also { next = it } != null }
        return next!!
    }

    private fun <T : Activity> tapDenyOn(cls: Class<T>) {
        val intent = nextStarted()
        assertEquals(cls.name, intent.component!!.className)
        // The screen is built from the very intent that was started, so its extras reach it just
        // as they would in the app.
        Robolectric.buildActivity(cls, intent).setup().get().findViewById<View>(R.id.btn_deny).performClick()
    }

    @Test
    fun refusingTwiceOpensHomeWithoutTheSdks() {
        launch()
        // Home opens only after one refusal on the first screen and two on the follow-up screen.
        tapDenyOn(PrivacyActivity::class.java)
        tapDenyOn(PrivacyAgainActivity::class.java)
        tapDenyOn(PrivacyAgainActivity::class.java)

        assertEquals(CocosHomeActivity::class.java.name, nextStarted().component!!.className)
        assertFalse(PrivacyUtil.isCacheAgree())
        // UMengHelper.initUMENGAndAD stores the OAID once the SDKs start.
        assertNull(Configs.getInstance().decodeString("oaid"))
    }

    @Test
    fun refusingTheConsentTheGameOpenedClosesHome() {
        val home = Robolectric.buildActivity(CocosHomeActivity::class.java).setup().get()
        // Called the way the game would call it, with home already open.
        CocosHomeActivity.androidShowPrivacy()
        tapDenyOn(PrivacyActivity::class.java)
        tapDenyOn(PrivacyAgainActivity::class.java)
        tapDenyOn(PrivacyAgainActivity::class.java)
        // Refusing consent that the game asked for ends with home finishing, not with a new home
        // being started.
        waitUntil { home.isFinishing }
    }

    @Test
    fun closingTheIdCheckAfterAgreeClosesTheApp() {
        val version = Configs.getInstance().decodeString("versionName")
        // The rule lists this build's own channel and version, so showIdVerify applies after
        // agreeing.
        ApiTestServer.server.setRule("examineRule", """{"showIdVerify":1,"channels":["${ChannelUtil.getChannel()}"],"versions":["$version"]}""")
        val splash = launch()
        val privacy = Robolectric.buildActivity(PrivacyActivity::class.java, nextStarted()).setup().get()
        privacy.findViewById<View>(R.id.btn_agree).performClick()
        waitUntil { ShadowDialog.getLatestDialog() != null }

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.image_finish).performClick()
        // Closing the identity check finishes both screens and starts nothing else.
        waitUntil { splash.isFinishing && privacy.isFinishing }
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
