/*
 * Robolectric test checking that a launch after consent was stored goes from SplashActivity
 * straight to the Cocos home screen. The launch uses the package's launcher intent by default, and
 * the started intent is polled for because the splash may not start home at once.
 */
package com.raldador.cutepet.ui.splash

import android.content.Intent
import com.raldador.cutepet.newProcess
import com.raldador.cutepet.utils.PrivacyUtil
import com.raldador.cutepet.waitUntil
import com.raldador.org.cocos2dx.javascript.CocosHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        newProcess()
    }

    private fun launch(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!) {
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
    }

    private fun nextStarted(): Intent {
        var next: Intent? = null
        waitUntil { shadowOf(app).nextStartedActivity.also { next = it } != null }
        return next!!
    }

    @Test
    fun laterStartGoesStraightHome() {
        // The stored agreement is what lets the splash skip the privacy screens.
        PrivacyUtil.saveCacheAgree()
        launch()
        assertEquals(CocosHomeActivity::class.java.name, nextStarted().component!!.className)
    }
}
