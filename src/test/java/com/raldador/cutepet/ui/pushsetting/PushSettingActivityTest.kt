/*
 * Robolectric tests showing that the friend push switch is saved to the server and that a failed
 * save puts the switch back. Each test signs in a fresh visitor, reads the server's user info
 * through HttpMethods, and calls LoginCache.init to reload the cached settings as a new start
 * would.
 */
package com.raldador.cutepet.ui.pushsetting

import com.raldador.cutepet.ApiTestServer
import com.raldador.cutepet.newProcess
import com.raldador.cutepet.signInVisitor
import com.raldador.cutepet.net.HttpMethods
import com.raldador.cutepet.user.LoginCache
import com.raldador.cutepet.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.URI

@RunWith(RobolectricTestRunner::class)
class PushSettingActivityTest {

    @Before
    fun setUp() {
        newProcess()
        signInVisitor()
    }

    @Test
    fun aSwitchChangeReachesTheServerAndShowsOnReopening() {
        val first = Robolectric.buildActivity(PushSettingActivity::class.java).setup()
        // A newly signed-in visitor starts with friend push switched on.
        assertTrue(first.get().binding.friendSwitch.isChecked)

        first.get().binding.friendSwitch.performClick()
        // The click saves asynchronously, so the test polls the server until the change lands.
        waitUntil { runBlocking { HttpMethods.getInstance().api.userInfo() }.info?.friendIsOn == false }
        first.pause().stop().destroy()

        LoginCache.init()
        val again = Robolectric.buildActivity(PushSettingActivity::class.java).setup().get()
        assertFalse(again.binding.friendSwitch.isChecked)
        assertTrue(again.binding.joinSwitch.isChecked)
    }

    @Test
    fun aSwitchThatCannotBeSavedGoesBack() {
        val activity = Robolectric.buildActivity(PushSettingActivity::class.java).setup().get()
        val server = ApiTestServer.server
        // The port is kept so the server comes back at the same address the app's client already
        // uses.
        val port = URI(server.url()).port
        server.stop()
        try {
            activity.binding.friendSwitch.performClick()
            // With the server down the save fails, and the switch must return to checked on its
            // own.
            waitUntil { activity.binding.friendSwitch.isChecked }
        } finally {
            server.start(port)
        }
        LoginCache.init()
        assertTrue(LoginCache.getFriendPushState())
        // Both the reloaded cache and the server still show friend push on.
        assertTrue(runBlocking { HttpMethods.getInstance().api.userInfo() }.info?.friendIsOn == true)
    }
}
