/*
 * Checks push handling. After a sign-in, PushHelper.init leads to the device token being stored on
 * the test server under the user's id. A received message becomes exactly one notification, whose
 * tap opens SplashActivity, which then goes on to CocosHomeActivity.
 */
package com.raldador.cutepet.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.raldador.cutepet.ApiTestServer
import com.raldador.cutepet.newProcess
import com.raldador.cutepet.ui.login.LoginHelper
import com.raldador.cutepet.ui.splash.SplashActivity
import com.raldador.cutepet.user.LoginCache
import com.raldador.cutepet.utils.Configs
import com.raldador.cutepet.utils.PrivacyUtil
import com.raldador.cutepet.waitUntil
import com.raldador.org.cocos2dx.javascript.CocosHomeActivity
import com.umeng.message.PushAgent
import com.umeng.message.entity.UMessage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushHelperTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        newProcess()
        LoginCache.logout()
    }

    @Test
    fun registeringUploadsTheToken() {
        Configs.getInstance().encode("umid", "push-phone")
        var signedIn = false
        // The failure callback is ignored, so a failed sign-in shows up only as the wait below
        // never ending.
        LoginHelper.startLogin({ signedIn = true }, { _, _ -> })
        waitUntil { signedIn }
        PushHelper.init(app)
        val token = PushAgent.getInstance(app).registrationId
        // deviceTokens is keyed by the numeric user id; the upload may land after init returns, so
        // it is polled.
        waitUntil { ApiTestServer.server.deviceTokens()[LoginCache.userId!!.toInt()] == token }
    }

    @Test
    fun aMessageBecomesANotificationThatOpensTheApp() {
        PrivacyUtil.saveCacheAgree()
        PushHelper.init(app)
        val msg = UMessage(JSONObject("""{"msg_id":"m1","body":{"title":"小猫想你了","text":"快来看看它"}}"""))
        // The message is handed straight to the push handler, so no delivery from a push service
        // is involved.
        PushAgent.getInstance(app).messageHandler.handleMessage(app, msg)
        // single() also asserts that exactly one notification was posted.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("小猫想你了", notification.extras.getString(Notification.EXTRA_TITLE))
        // Sending the content intent acts as a tap on the notification.
        notification.contentIntent.send()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, open.component!!.className)
        Robolectric.buildActivity(SplashActivity::class.java, open).setup()
        var started: Intent? = null
        // Each nextStartedActivity call consumes an intent, so the last non-null one is kept until
        // the home activity appears.
        waitUntil {
            started = shadowOf(app).nextStartedActivity ?: started
            started?.component?.className == CocosHomeActivity::class.java.name
        }
    }
}
