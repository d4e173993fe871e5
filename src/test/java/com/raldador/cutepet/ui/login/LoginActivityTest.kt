package com.raldador.cutepet.ui.login

import android.content.Intent
import com.raldador.cutepet.newProcess
import com.raldador.cutepet.signInVisitor
import android.os.Bundle
import com.raldador.cutepet.net.HttpMethods
import com.raldador.cutepet.user.LoginCache
import com.raldador.cutepet.utils.PrivacyUtil
import com.raldador.cutepet.waitUntil
import com.raldador.cutepet.widget.UserPrivacyAgreeDialog
import com.raldador.cutepet.wxapi.WXEntryActivity
import com.raldador.cutepet.wxapi.installWeChat
import com.raldador.org.cocos2dx.javascript.CocosHomeActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.runBlocking
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private var visitorId: String? = null

    @Before
    fun setUp() {
        newProcess()
        PrivacyUtil.saveCacheAgree()
        Robolectric.buildActivity(CocosHomeActivity::class.java).setup()
        signInVisitor()
        visitorId = LoginCache.userId
    }

    @Test
    fun weChatSignInWithADeliveredCodeSignsTheUserIn() {
        installWeChat()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
        login.get().binding.privacySelectImg.performClick()
        login.get().binding.btnWx.performClick()

        // WeChat answers the auth request it was sent
        val req = SendAuth.Req(shadowOf(login.get()).nextStartedActivity.extras)
        val resp = SendAuth.Resp().apply {
            errCode = 0
            code = "wx-code-1"
            transaction = req.transaction
            state = req.state
        }
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, fromWeChat(resp)).setup().get()
        login.newIntent(shadowOf(entry).nextStartedActivity)
        waitUntil { login.get().isFinishing && toldTheGame() }

        assertNotEquals(visitorId, LoginCache.userId)
        assertTrue(LoginCache.isBindWx())
        assertEquals(LoginCache.userId, serverUserId())
    }

    @Test
    fun qqSignInWaitsForTheAgreement() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

        login.binding.btnQq.performClick()
        waitUntil { agreeDialog(login)?.isShowing == true }
        agreeDialog(login)!!.binding.btnDeny.performClick()
        waitUntil { agreeDialog(login) == null }
        assertFalse(login.binding.privacySelectImg.isSelected)
        assertEquals(visitorId, LoginCache.userId)

        login.binding.btnQq.performClick()
        waitUntil { agreeDialog(login)?.isShowing == true }
        agreeDialog(login)!!.binding.btnAccept.performClick()
        waitUntil { login.isFinishing && toldTheGame() }

        assertTrue(login.binding.privacySelectImg.isSelected)
        assertNotEquals(visitorId, LoginCache.userId)
        assertTrue(LoginCache.isBindQQ())
        assertEquals(LoginCache.userId, serverUserId())
    }

    private fun agreeDialog(login: LoginActivity) =
        login.supportFragmentManager.fragments.filterIsInstance<UserPrivacyAgreeDialog>().firstOrNull()

    private fun serverUserId() = runBlocking { HttpMethods.getInstance().api.userInfo() }.info?.user?.id?.toString()

    private fun toldTheGame() = Cocos2dxJavascriptJavaBridge.SCRIPTS.any {
        it.startsWith("NativeCallBack.updateUserInfo") && it.contains(LoginCache.getNickName()!!)
    }

    /** The intent the WeChat app sends back to the app's WXEntryActivity. */
    private fun fromWeChat(resp: SendAuth.Resp): Intent {
        val content = "weixin://sendresp"
        val sdkVersion = 638058496
        val bundle = Bundle()
        resp.toBundle(bundle)
        return Intent(RuntimeEnvironment.getApplication(), WXEntryActivity::class.java).putExtras(bundle)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", sdkVersion)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdkVersion, "com.tencent.mm"))
    }
}
