/*
 * Robolectric tests of how the home screen signs a visitor in, keeps the session across starts and
 * passes server rules to the game. Each test starts from newProcess() and a logged-out LoginCache,
 * then drives CocosHomeActivity and checks two things: the state of the shared ApiTestServer, and
 * the scripts sent to the game, read through sentToGame and sentTheKeptSession. The sign-in,
 * session and config requests finish asynchronously, so the tests wait with waitUntil instead of
 * asserting at once.
 */
package com.raldador.cutepet.ui.login

import com.raldador.cutepet.ApiTestServer
import com.raldador.cutepet.bean.ExamineRule
import com.raldador.cutepet.bean.LoginInfo
import com.raldador.cutepet.bean.User
import com.raldador.cutepet.fetchConfig
import com.raldador.cutepet.newProcess
import com.raldador.cutepet.sentTheKeptSession
import com.raldador.cutepet.sentToGame
import com.raldador.cutepet.user.LoginCache
import com.raldador.cutepet.utils.ChannelUtil
import com.raldador.cutepet.utils.Configs
import com.raldador.cutepet.waitUntil
import com.raldador.org.cocos2dx.javascript.CocosHomeActivity
import com.raldador.org.cocos2dx.javascript.event.CocosEventBus
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge.SCRIPTS
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginHelperTest {
    /**
     * A getter, so every use reads ApiTestServer.server at that moment rather than a value
     * captured when the test instance was built.
     */
    private val server get() = ApiTestServer.server

    @Before
    fun setUp() {
        newProcess()
        // Logging out first means every test begins without a stored token, so the first start has
        // to sign in.
        LoginCache.logout()
    }

    /** The home screen, told that privacy was agreed (CEB 10): it signs in or refreshes the session. */
    private fun start() = Robolectric.buildActivity(CocosHomeActivity::class.java).setup().also {
        // The event is posted after setup(), so the activity has already gone through its creation
        // lifecycle when it arrives.
        EventBus.getDefault().post(CocosEventBus().apply { type = 10 })
    }

    @Test
    fun visitorSignsInOnFirstStartAndIsRefreshedOnTheNext() {
        // The push token is stored before the first start, and the server is expected to file it
        // under the new user's id, as the assertion below checks.
        Configs.getInstance().encode("deviceToken", "push-1")
        val first = start()
        // All three conditions are needed because the session script, the config script and the
        // device token arrive through separate requests in no fixed order.
        waitUntil { sentTheKeptSession() && sentToGame("onGetServerConfig").isNotEmpty() && server.deviceTokens().containsValue("push-1") }
        val token = LoginCache.getToken()!!
        val userId = LoginCache.userId!!
        assertEquals("push-1", server.deviceTokens()[userId.toInt()])
        assertTrue(sentToGame("updateUserInfo").last().contains(token))
        assertTrue(sentToGame("updateNetworkHeader").last().contains("\"userId\":\"$userId\""))

        // Destroying the first activity, clearing the sent scripts and reloading LoginCache from
        // storage imitates a second launch of the app.
        first.pause().stop().destroy()
        // Clearing SCRIPTS means the next sentTheKeptSession wait can only match scripts sent by
        // the second start.
        SCRIPTS.clear()
        LoginCache.init()
        start()
        waitUntil { sentTheKeptSession() }
        // user/info answered for the kept token; a new sign-in would have given a new one
        assertEquals(token, LoginCache.getToken())
        assertEquals(userId, LoginCache.userId)
    }

    @Test
    fun anUnknownTokenOnStartSignsInAgain() {
        // Saves a token the server never issued, for user 1, so user/info fails on start and the
        // helper has to sign in again.
        LoginCache.saveLogin(LoginInfo(token = "expired", user = User(id = 1)))
        start()
        waitUntil { sentTheKeptSession() }
        assertNotEquals("expired", LoginCache.getToken())
        assertTrue(sentToGame("updateUserInfo").last().contains(LoginCache.getToken()!!))
    }

    @Test
    fun theRulesForThisVersionAndChannelReachTheGame() {
        // Version and channel are set before fetchConfig so the rule filters below can be compared
        // with this device.
        Configs.getInstance().encode("versionName", "1.0.0")
        ChannelUtil.saveChannel("huawei")
        // The huawei channel matches only isAllowUserBuy, and only oppo is listed for
        // shopCoinFreeAd. In the message asserted below, the matched rule shows up as false and
        // the unmatched one as true.
        server.setRule("isAllowUserBuy", """{"versions":["1.0.0"],"channels":["huawei"]}""")
        server.setRule("shopCoinFreeAd", """{"versions":["1.0.0"],"channels":["oppo"]}""")
        server.setRule("examineRule", """{"showIdVerify":1,"versions":["1.0.0"],"channels":["huawei"]}""")
        try {
            fetchConfig(Robolectric.buildActivity(CocosHomeActivity::class.java).setup().get())
        } finally {
            // The rules are reset in finally because the server is shared by every test, so later
            // tests see rules that list no version or channel.
            server.setRule("isAllowUserBuy", """{"versions":[],"channels":[]}""")
            server.setRule("shopCoinFreeAd", """{"versions":[],"channels":[]}""")
            server.setRule("examineRule", """{"showIdVerify":0,"versions":[],"channels":[]}""")
        }
        // a config message left over from an earlier test may come before or after this one
        assertTrue(sentToGame("onGetServerConfig").any { it.contains("{\"shopFreeCoinAd\":true,\"isAllowUserBuy\":false}") })
        // examineRule is also stored locally as a parcelable, and showIdVerify 1 there shows the
        // matching rule was kept.
        assertEquals(1, Configs.getInstance().decodeParcelable("examineRule", ExamineRule::class.java)?.showIdVerify)
    }
}
