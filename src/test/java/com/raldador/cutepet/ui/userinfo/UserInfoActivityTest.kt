/*
 * Robolectric tests of the user info screen. They cover showing and copying the cached profile,
 * editing nickname and sex, picking or shooting an avatar through the crop screen, binding WeChat
 * and QQ, signing out and logging off. Setup starts a new process, stores consent, builds the
 * Cocos home screen and signs in a visitor whose id is kept in visitorId. Dialogs are fragments
 * found through the dialog helper, and server state is read back with serverUser, which posts
 * user/info with a chosen token.
 */
package com.raldador.cutepet.ui.userinfo

import android.Manifest
import android.app.Activity
import com.raldador.cutepet.newProcess
import com.raldador.cutepet.signInVisitor
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.raldador.cutepet.ApiTestServer
import com.raldador.cutepet.net.HttpMethods
import com.raldador.cutepet.ui.login.LoginActivity
import com.raldador.cutepet.user.LoginCache
import com.raldador.cutepet.utils.PrivacyUtil
import com.raldador.cutepet.waitUntil
import com.raldador.cutepet.widget.AlbumDialog
import com.raldador.cutepet.widget.LogOffDialog
import com.raldador.cutepet.widget.NickNameDialog
import com.raldador.cutepet.widget.PermissionDialog
import com.raldador.cutepet.widget.QuitLoginDialog
import com.raldador.cutepet.widget.SexSelDialog
import com.raldador.cutepet.wxapi.answerWeChatAuth
import com.raldador.cutepet.wxapi.installWeChat
import com.raldador.org.cocos2dx.javascript.CocosHomeActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.yalantis.ucrop.UCropActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
class UserInfoActivityTest {
    /**
     * A getter, so each read returns the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Id of the visitor signed in by setUp, which assigns it before every test. Later checks
     * compare it with LoginCache.userId after a bind or a log-off.
     */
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
    fun showsTheCachedUserAndCopiesTheFriendCode() {
        val screen = start()

        assertEquals(visitorId, screen.binding.tvId.text.toString())
        assertEquals(LoginCache.nickName, screen.binding.tvNickName.text.toString())
        assertEquals(LoginCache.friendCode, screen.binding.tvFriendCode.text.toString())
        // Clicking the friend code row must put the cached code on the clipboard as the first item
        // of the primary clip.
        screen.binding.llFriendCode.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(LoginCache.friendCode, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun aNewNickNameAndSexReachTheServerAndTheScreen() {
        val screen = start()

        screen.binding.llNickName.performClick()
        val nickDialog = dialog<NickNameDialog>(screen)
        assertEquals(LoginCache.nickName, nickDialog.binding.etNickName.text.toString())
        // An empty name must be refused locally with a toast. The same dialog binding is then
        // reused, which shows the dialog stays open for a second try.
        nickDialog.binding.etNickName.setText("")
        nickDialog.binding.btnConfirm.performClick()
        assertEquals("昵称不可为空", ShadowToast.getTextOfLatestToast())
        nickDialog.binding.etNickName.setText("小橘")
        nickDialog.binding.btnConfirm.performClick()
        waitUntil { screen.binding.tvNickName.text.toString() == "小橘" }

        screen.binding.llSex.performClick()
        // Choosing male must show on the screen and be stored on the server as sex 1, as checked
        // below.
        dialog<SexSelDialog>(screen).binding.tvMale.performClick()
        waitUntil { screen.binding.tvSex.text.toString() == "男" }

        val user = runBlocking { HttpMethods.getInstance().api.userInfo() }.info!!.user!!
        assertEquals("小橘", user.nickName)
        assertEquals(1, user.sex)
        assertEquals("小橘", LoginCache.nickName)
    }

    @Test
    fun anAvatarPickedFromTheAlbumIsCroppedUploadedAndShown() {
        // A 600 by 400 red PNG in the cache dir serves as the picked photo. Its unequal sides let
        // the test see that cropping made the upload square.
        val picked = File(app.cacheDir, "picked.png")
        picked.outputStream().use {
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val screen = start()

        screen.binding.ivHeadIcon.performClick()
        dialog<AlbumDialog>(screen).binding.tvAlbum.performClick()
        // The app's own permission dialog appears first; the system permission request is read
        // only after it.
        dialog<PermissionDialog>(screen)
        // the system prompt is answered
        val asked = shadowOf(screen).lastRequestedPermission
        // The permission is granted in the shadow and the result is delivered by hand, as the
        // system would after the user accepts.
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        // the album answers, then the crop screen
        val album = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, album.action)
        // The album result points at the PNG file, and the screen answers it by starting the crop
        // activity.
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val crop = shadowOf(screen).nextStartedActivityForResult.intent
        // UCropActivity really runs on the screen's crop intent, and its result code and intent
        // are handed back as the system would.
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop).setup().get()
        shadowOf(screen).receiveResult(crop, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        // The upload is finished once headUrl points under /files/ on the test server.
        waitUntil { LoginCache.headUrl?.contains("/files/") == true }

        // The cached small head URL must match what the server now returns for this user.
        assertEquals(serverUser(LoginCache.getToken()).getJSONObject("user").getString("headSmall"), LoginCache.loginInfo!!.user!!.headSmall)
        // The file name after the last slash is the key to the bytes the server stored.
        val served = ApiTestServer.server.uploads()[LoginCache.headUrl!!.substringAfterLast('/')]!!
        val uploaded = BitmapFactory.decodeByteArray(served, 0, served.size)
        // The upload is square even though the picked image was 600 by 400.
        assertEquals(uploaded.width, uploaded.height)
        // the round crop draws nothing on this host, so what Glide shows is read off its request
        waitUntil {
            // Polls until the Glide request kept in the view's tag targets the new head URL and
            // has reached SUCCESS.
            val shown = screen.binding.ivHeadIcon.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
            "${ReflectionHelpers.getField<Any>(shown, "primary")}".contains(LoginCache.headUrl!!) &&
                "${ReflectionHelpers.getField<Any>(shown, "primaryState")}" == "SUCCESS"
        }
    }

    @Test
    fun aPhotoTakenWhileTheProcessDiedIsStillCropped() {
        // Camera permission is granted beforehand, so tapping camera starts the camera without a
        // permission step.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val first = Robolectric.buildActivity(UserInfoActivity::class.java).setup()
        first.get().binding.ivHeadIcon.performClick()
        dialog<AlbumDialog>(first.get()).binding.tvCamera.performClick()
        val camera = shadowOf(first.get()).nextStartedActivityForResult
        // the system recreates the screen from its kept state, then hands it the camera's answer
        val state = Bundle().also { first.saveInstanceState(it) }
        val screen = Robolectric.buildActivity(UserInfoActivity::class.java).setup(state).get()
        // onActivityResult is protected, so it is called by reflection with the camera's request
        // code, RESULT_OK and no data.
        ReflectionHelpers.callInstanceMethod<Unit>(screen, "onActivityResult",
            ClassParameter.from(Int::class.java, camera.requestCode),
            ClassParameter.from(Int::class.java, Activity.RESULT_OK),
            ClassParameter.from(Intent::class.java, null))
        assertEquals(UCropActivity::class.java.name, shadowOf(screen).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun aRefusedWeChatBindIsTold() {
        installWeChat()
        val screen = Robolectric.buildActivity(UserInfoActivity::class.java).setup()
        screen.get().binding.llWx.performClick()
        // The intent from answerWeChatAuth carries ERR_AUTH_DENIED and reaches the screen as a new
        // intent. It must end in the bind-failed toast.
        screen.newIntent(answerWeChatAuth(screen.get(), BaseResp.ErrCode.ERR_AUTH_DENIED, null))
        assertEquals("绑定失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aBoundAccountSignsOutLocally() {
        // A package named com.tencent.mobileqq is installed so QQ counts as present for the bind
        // row.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mobileqq" })
        val screen = start()
        // While the account is only a visitor, the sign-out button is invisible; binding QQ makes
        // it visible.
        assertEquals(View.INVISIBLE, screen.binding.btnLoginOut.visibility)

        screen.binding.llQq.performClick()
        waitUntil { screen.binding.tvQqBind.visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.binding.ivQqToBind.visibility)
        // Binding keeps the same user id, and the server's qqBind field holds the cached QQ name.
        assertEquals(visitorId, LoginCache.userId)
        val token = LoginCache.getToken()
        assertEquals(LoginCache.getQQName(), serverUser(token).getString("qqBind"))
        assertEquals(View.VISIBLE, screen.binding.btnLoginOut.visibility)

        // Earlier starts are cleared, so the sequence below holds only what sign-out started.
        shadowOf(app).clearNextStartedActivities()
        screen.binding.btnLoginOut.performClick()
        dialog<QuitLoginDialog>(screen).binding.btnConfirm.performClick()
        // This exact script tells the game that the user is now empty, and it marks sign-out as
        // done.
        waitUntil { Cocos2dxJavascriptJavaBridge.SCRIPTS.contains("NativeCallBack.updateUserInfo('')") }

        assertFalse(LoginCache.isLogin())
        // generateSequence pops intents until nextStartedActivity returns null. They are keyed by
        // class name, so a later intent for the same class replaces an earlier one.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.associateBy { it.component!!.className }
        assertTrue(started.containsKey(CocosHomeActivity::class.java.name))
        // getValue fails if the login screen was not started, and the default of true means the
        // assertion passes only when allowClose was set to false.
        assertFalse(started.getValue(LoginActivity::class.java.name).getBooleanExtra("allowClose", true))
        // only this device forgot the session
        assertEquals(visitorId, serverUser(token).getJSONObject("user").getInt("id").toString())
    }

    @Test
    fun logOffDropsTheAccountAndStartsAFreshVisitor() {
        val screen = start()
        val token = LoginCache.getToken()

        // The title's right text opens the log-off dialog.
        screen.binding.layoutTitle.rightText.performClick()
        dialog<LogOffDialog>(screen).binding.btnLogOff.performClick()
        // the game is told of the new visitor
        waitUntil {
            // Log-off is finished once a different visitor is signed in and its nickname has
            // reached the game in an updateUserInfo script.
            LoginCache.isLogin() && LoginCache.userId != visitorId && Cocos2dxJavascriptJavaBridge.SCRIPTS.any {
                it.startsWith("NativeCallBack.updateUserInfo") && it.contains(LoginCache.nickName!!)
            }
        }

        // The old token now gets status 2002003 from user/info.
        assertEquals(2002003, ApiTestServer.post("cat-gather/user/info", token = token).getInt("status"))
        // The cached new id matches the user the server returns for the new token.
        assertEquals(LoginCache.userId, serverUser(LoginCache.getToken()).getJSONObject("user").getInt("id").toString())
    }

    private fun start() = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()

    /**
     * Waits until a fragment of type T is attached, then returns the first one. The reified T lets
     * both the is-check and filterIsInstance work on the runtime class.
     */
    private inline fun <reified T : Fragment> dialog(screen: UserInfoActivity): T {
        waitUntil { screen.supportFragmentManager.fragments.any { it is T } }
        return screen.supportFragmentManager.fragments.filterIsInstance<T>().first()
    }

    /**
     * Posts user/info straight to the test server with the given token, outside the app's client,
     * and returns its info object.
     */
    private fun serverUser(token: String?) = ApiTestServer.post("cat-gather/user/info", token = token).getJSONObject("info")
}
