/*
 * Plays a start by hand under Robolectric. Each started intent becomes an activity controller kept
 * in screens, newest last, so top() is the newest screen that isn't finishing. follow idles the
 * main looper while it opens started activities and tears down finished ones, until a condition
 * holds. The test taps agree if the consent screen comes up, calls cocosEngineOk and then checks
 * the scripts sent to the game against LoginCache.
 */
package com.raldador.cutepet

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.raldador.cutepet.ui.privacy.PrivacyActivity
import com.raldador.cutepet.user.LoginCache
import com.raldador.org.cocos2dx.javascript.CocosHomeActivity
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The start command: boots the app as a launcher does, follows each screen it opens and prints
 * what the screen shows; taps agree on the consent screen and plays the game's first call on the
 * home screen, then prints what native sent to the game.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchAppTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every controller opened, in order of opening.
     */
    private val screens = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun setUp() {
        newProcess()
    }

    @After
    fun tearDown() {
        // Takes every screen that is still alive through pause, stop and destroy so that none
        // outlives the test.
        screens.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
    }

    @Test
    fun launch() {
        println("API stand-in: ${ApiTestServer.server.url()}")
        // The launcher intent names the start activity, and !! fails the test if the package has
        // none.
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // Either the consent screen or the home screen may come first, depending on whether
        // consent is stored.
        follow { top() is PrivacyActivity || top() is CocosHomeActivity }
        if (top() is PrivacyActivity) {
            println("-- user taps agree")
            top().findViewById<View>(R.id.btn_agree).performClick()
            follow { top() is CocosHomeActivity }
        }
        println("-- game calls cocosEngineOk()")
        CocosHomeActivity.cocosEngineOk()
        // Waits for the updateUserInfo script, because the asserts below read what was sent up to
        // that point.
        follow { scripts().any { it.contains("updateUserInfo") } }
        println("-- native sent to the game:")
        scripts().forEach { println("   $it") }
        assertTrue(screens.any { it.get() is CocosHomeActivity })
        // The token and user id sent must match LoginCache, which ties the scripts to the session
        // the app kept.
        assertTrue(scripts().any { it.contains("NativeCallBack.updateUserInfo") && it.contains("\"token\":\"${LoginCache.token}\"") })
        assertTrue(scripts().any { it.contains("NativeCallBack.updateNetworkHeader") && it.contains("\"userId\":\"${LoginCache.userId}\"") })
        assertTrue(CocosHomeActivity.getUserInfo().contains("\"id\":${LoginCache.userId}"))
    }

    /**
     * SCRIPTS is read under its own lock and copied, so later additions don't change what the
     * caller iterates.
     */
    private fun scripts() = synchronized(Cocos2dxJavascriptJavaBridge.SCRIPTS) { Cocos2dxJavascriptJavaBridge.SCRIPTS.toList() }

    /**
     * Skips finishing screens, and throws if every screen is finishing.
     */
    private fun top(): Activity = screens.last { !it.get().isFinishing }.get()

    private fun open(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // setup runs create, start and resume, and visible attaches the window so the view tree
        // can be read.
        val controller = Robolectric.buildActivity(cls, intent).setup().visible()
        screens += controller
        val texts = mutableListOf<String>()
        collect(controller.get().window.decorView, texts)
        println("== ${cls.name}")
        texts.ifEmpty { listOf("(no text)") }.forEach { println("   $it") }
    }

    /** Opens each activity the app starts and closes each one that finishes, until [done] holds. */
    private fun follow(done: () -> Boolean) {
        waitUntil {
            // Takes at most one started activity per pass. The rest come on later passes or in the
            // drain below.
            shadowOf(app).nextStartedActivity?.let { open(it) }
            // Finishing screens go through pause, stop and destroy so they drop out of top() and
            // release their resources.
            screens.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
            done()
        }
        // Once done holds, any activity already started is still opened, so its text is printed as
        // well.
        while (true) open(shadowOf(app).nextStartedActivity ?: break)
    }

    private fun collect(v: View, out: MutableList<String>) {
        // Hidden or gone views are skipped along with everything under them.
        if (v.visibility != View.VISIBLE) return
        // A view with text contributes its text. A view without text falls back to its content
        // description in brackets.
        if (v is TextView && !v.text.isNullOrBlank()) out += v.text.toString()
        else if (!v.contentDescription.isNullOrBlank()) out += "[${v.contentDescription}]"
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
    }
}
