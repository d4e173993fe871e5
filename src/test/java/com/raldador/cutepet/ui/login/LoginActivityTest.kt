/*
 * Exercises WeChat and QQ sign-in from LoginActivity, starting from a visitor. setUp agrees to
 * privacy, opens the home screen, signs in as a visitor and keeps that id, so a test can tell
 * whether the account changed. A sign-in counts as done when the activity finishes and the game
 * has had updateUserInfo with the new nickname. The result is then checked against the user id the
 * server reports.
 */
package com.raldador.cutepet.ui.login

import android.content.pm.PackageInfo
import com.raldador.cutepet.newProcess
import com.raldador.cutepet.signInVisitor
import com.raldador.cutepet.net.HttpMethods
import com.raldador.cutepet.user.LoginCache
import com.raldador.cutepet.utils.PrivacyUtil
import com.raldador.cutepet.waitUntil
import com.raldador.cutepet.widget.UserPrivacyAgreeDialog
import com.raldador.cutepet.wxapi.answerWeChatAuth
import com.raldador.cutepet.wxapi.installWeChat
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.raldador.org.cocos2dx.javascript.CocosHomeActivity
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
import org.robolectric.shadows.ShadowToast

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
    fun weChatSignInIsToldOfACancelAndSignsInWithACode() {
        installWeChat()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
        // Ticking the agreement first lets the WeChat button go ahead without the agreement dialog
        // that qqSignInWaitsForTheAgreement meets.
        login.get().binding.privacySelectImg.performClick()
        login.get().binding.btnWx.performClick()
        // answerWeChatAuth builds WeChat's reply, which newIntent delivers to the running
        // activity; a cancel only shows a toast.
        login.newIntent(answerWeChatAuth(login.get(), BaseResp.ErrCode.ERR_USER_CANCEL, null))
        assertEquals("取消登录", ShadowToast.getTextOfLatestToast())
        login.get().binding.btnWx.performClick()
        // A second attempt answered with a code signs in and replaces the visitor account.
        login.newIntent(answerWeChatAuth(login.get(), BaseResp.ErrCode.ERR_OK, "wx-code-1"))
        waitUntil { login.get().isFinishing && toldTheGame() }

        assertNotEquals(visitorId, LoginCache.userId)
        assertTrue(LoginCache.isBindWx())
        assertEquals(LoginCache.userId, serverUserId())
    }

    @Test
    fun withoutTheQQClientTheUserIsToldSo() {
        // With the box ticked and QQ not installed, the click ends in a toast and the visitor
        // stays signed in.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.privacySelectImg.performClick()
        login.binding.btnQq.performClick()
        assertEquals("您还没有安装QQ", ShadowToast.getTextOfLatestToast())
        assertEquals(visitorId, LoginCache.userId)
    }

    @Test
    fun qqSignInWaitsForTheAgreement() {
        installQQ()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

        // Without the tick, a click brings up the agreement dialog. Denying closes it, leaves the
        // tick off and keeps the visitor signed in.
        login.binding.btnQq.performClick()
        waitUntil { agreeDialog(login)?.isShowing == true }
        agreeDialog(login)!!.binding.btnDeny.performClick()
        waitUntil { agreeDialog(login) == null }
        assertFalse(login.binding.privacySelectImg.isSelected)
        assertEquals(visitorId, LoginCache.userId)

        login.binding.btnQq.performClick()
        waitUntil { agreeDialog(login)?.isShowing == true }
        // Accepting ticks the box and carries on with the QQ sign-in.
        agreeDialog(login)!!.binding.btnAccept.performClick()
        waitUntil { login.isFinishing && toldTheGame() }

        assertTrue(login.binding.privacySelectImg.isSelected)
        assertNotEquals(visitorId, LoginCache.userId)
        assertTrue(LoginCache.isBindQQ())
        assertEquals(LoginCache.userId, serverUserId())
    }

    /**
     * Registers a package named com.tencent.mobileqq so the app sees QQ as installed.
     */
    private fun installQQ() = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        .installPackage(PackageInfo().apply { packageName = "com.tencent.mobileqq" })

    /**
     * Null once the dialog has been removed from the fragment manager.
     */
    private fun agreeDialog(login: LoginActivity) =
        login.supportFragmentManager.fragments.filterIsInstance<UserPrivacyAgreeDialog>().firstOrNull()

    /**
     * The id of the user the server sees for the current session, or null when any part of the
     * answer is missing.
     */
    private fun serverUserId() = runBlocking { HttpMethods.getInstance().api.userInfo() }.info?.user?.id?.toString()

    private fun toldTheGame() = Cocos2dxJavascriptJavaBridge.SCRIPTS.any {
        it.startsWith("NativeCallBack.updateUserInfo") && it.contains(LoginCache.getNickName()!!)
    }
}
