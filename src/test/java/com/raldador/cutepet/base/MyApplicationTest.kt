/*
 * Checks what MyApplication stores in Configs at start, and what it does when the app leaves and
 * comes back: the scripts sent to the game, and whether a hot splash is started. awayFor rewrites
 * the private lastHotSplashTime field by reflection, so a return can look 45 or 75 seconds later
 * without waiting.
 */
package com.raldador.cutepet.base

import com.raldador.cutepet.ad.SplashAdActivity
import com.raldador.cutepet.newProcess
import com.raldador.cutepet.utils.Configs
import com.raldador.org.cocos2dx.javascript.CocosHomeActivity
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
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

@RunWith(RobolectricTestRunner::class)
class MyApplicationTest {
    private val app = RuntimeEnvironment.getApplication() as MyApplication

    @Before
    fun setUp() {
        newProcess()
    }

    @Test
    fun startFillsConfigsAndKeepsItsUuid() {
        val uuid = Configs.getInstance().decodeString("uuid")
        assertFalse(uuid.isNullOrEmpty())
        assertEquals(app.packageManager.getPackageInfo(app.packageName, 0).versionName, Configs.getInstance().decodeString("versionName"))

        // The uuid was already stored before this call, so a second onCreate must leave it as it
        // was and not write a new one.
        app.onCreate()
        assertEquals(uuid, Configs.getInstance().decodeString("uuid"))
    }

    /** The app went to the background [seconds] ago (the time it keeps is read against the system clock). */
    private fun awayFor(seconds: Long) {
        MyApplication::class.java.getDeclaredField("lastHotSplashTime").apply { isAccessible = true }
            .setLong(app, System.currentTimeMillis() - seconds * 1000)
    }

    @Test
    fun goingAwayTellsTheGameAndAReturnAfterAMinuteShowsTheAd() {
        val home = Robolectric.buildActivity(CocosHomeActivity::class.java).setup()
        home.pause().stop()
        assertTrue(Cocos2dxJavascriptJavaBridge.SCRIPTS.contains("NativeCallBack.didEnterBackground()"))
        // Cleared so the next check sees only the scripts sent on the return.
        Cocos2dxJavascriptJavaBridge.SCRIPTS.clear()

        awayFor(45)
        home.restart().resume()
        assertTrue(Cocos2dxJavascriptJavaBridge.SCRIPTS.contains("NativeCallBack.willEnterForeground()"))
        // 45 seconds away is too short, so no activity is started.
        assertNull(shadowOf(app).nextStartedActivity)

        home.pause().stop()
        // 75 seconds away is long enough, so the return starts SplashAdActivity marked as a hot
        // ad.
        awayFor(75)
        home.restart().resume()
        val ad = shadowOf(app).nextStartedActivity
        assertEquals(SplashAdActivity::class.java.name, ad.component!!.className)
        assertTrue(ad.getBooleanExtra("isHotAd", false))
        home.pause().stop().destroy()
    }
}
