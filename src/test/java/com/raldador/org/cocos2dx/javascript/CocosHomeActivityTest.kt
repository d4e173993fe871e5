/*
 * Tests the game home screen's native side. Static entry points called from the game script open
 * the native input dialogs, and the dialogs' confirmed text is checked as it comes back to the
 * game as an onDialogResult script. The tests also check writing to the clipboard, completing the
 * widget task only once, and starting offline without a crash. Each test gets a new process and a
 * fully set-up activity, and tearDown runs that activity through the rest of its lifecycle so
 * nothing carries into the next test.
 */
package com.raldador.org.cocos2dx.javascript

import android.appwidget.AppWidgetManager
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.os.Looper
import android.widget.EditText
import android.widget.ImageView
import com.raldador.cutepet.ApiTestServer
import com.raldador.cutepet.ad.SplashAdActivity
import com.raldador.cutepet.newProcess
import com.raldador.cutepet.sentTheKeptSession
import com.raldador.cutepet.sentToGame
import com.raldador.cutepet.ui.widget.widget_provider.provider.petHome.PetHomeSmallWgtProvider
import com.raldador.cutepet.user.LoginCache
import com.raldador.cutepet.utils.Configs
import com.raldador.cutepet.utils.PrivacyUtil
import com.raldador.cutepet.waitUntil
import com.raldador.org.cocos2dx.javascript.event.HotScreenAD
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.net.URI
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class CocosHomeActivityTest {
    private lateinit var controller: ActivityController<CocosHomeActivity>
    private lateinit var activity: CocosHomeActivity

    @Before
    fun setUp() {
        newProcess()
        PrivacyUtil.saveCacheAgree()
        // The privacy agreement is stored before the activity is built, so setup runs the agreed
        // path.
        controller = Robolectric.buildActivity(CocosHomeActivity::class.java).setup()
        activity = controller.get()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    private fun startUp() {
        // Marks the engine ready and waits until the stored session has been handed to the game,
        // which the widget test needs before it resumes.
        CocosHomeActivity.cocosEngineOk()
        waitUntil { sentTheKeptSession() }
    }

    /** Confirms an empty input (refused with [refusal]), then [text], and returns what the game got. */
    private fun typeInto(input: EditText, button: ImageView, refusal: String, text: String): String {
        // Confirming with the input still empty must show the refusal text and send nothing back
        // to the game. Only the later confirmation with text produces the result that is returned.
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(refusal, ShadowToast.getTextOfLatestToast())
        assertTrue(sentToGame("onDialogResult").isEmpty())
        input.setText(text)
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return sentToGame("onDialogResult").last()
    }

    @Test
    fun createPetNameGoesBackToTheGame() {
        // Type 4 opens the create-pet dialog, and the extra value e1 is expected unchanged in the
        // result.
        CocosHomeActivity.openNativeDlg("{\"type\":\"4\",\"msg\":\"\",\"extra\":\"e1\"}")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.createPetDialog!!
        assertEquals("NativeCallBack.onDialogResult('{\"content\":\"旺财\",\"type\":\"4\",\"extra\":\"e1\"}')",
            typeInto(dialog.binding.etNickName, dialog.binding.btnConfirm, "输入不可为空哦~", "旺财"))
    }

    @Test
    fun friendCodeGoesBackToTheGame() {
        CocosHomeActivity.openNativeDlg("{\"type\":\"3\",\"msg\":\"\",\"title\":\"加好友\"}")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.addFriendDialog!!
        // The title from the request is shown as the dialog's tip.
        assertEquals("加好友", dialog.binding.tvTip.text.toString())
        assertEquals("NativeCallBack.onDialogResult('{\"content\":\"AB12\",\"type\":\"3\",\"extra\":\"\"}')",
            typeInto(dialog.binding.etNickName, dialog.binding.btnConfirm, "输入不可为空哦~", "AB12"))
    }

    @Test
    fun houseNameGoesBackToTheGame() {
        CocosHomeActivity.openNativeDlg("{\"type\":\"1\",\"msg\":\"\"}")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.houseDialog!!
        // The house dialog's refusal text differs from the other two dialogs.
        assertEquals("NativeCallBack.onDialogResult('{\"content\":\"小窝\",\"type\":\"1\",\"extra\":\"\"}')",
            typeInto(dialog.binding.etNickName, dialog.binding.btnConfirm, "输入不可为空", "小窝"))
    }

    @Test
    fun clipboardGetsTheText() {
        // The text to copy is taken from the content field of the JSON argument.
        CocosHomeActivity.saveClipBoard("{\"content\":\"FRIEND-42\"}")
        val cm = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("FRIEND-42", cm.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun widgetTaskCompletesOnce() {
        startUp()
        // Binding id 7 to the small pet-home provider stands for a widget already placed on the
        // home screen, which the activity finds on its next resume.
        shadowOf(AppWidgetManager.getInstance(activity))
            .bindAppWidgetId(7, ComponentName(activity, PetHomeSmallWgtProvider::class.java))
        val before = ApiTestServer.server.taskRequests()
        controller.pause().resume()
        // The flag is stored under a key made from the user id plus a fixed suffix, so it applies
        // to one user only.
        waitUntil { Configs.getInstance().decodeBool(LoginCache.userId + "_is_cocos_task_widget_add", false) }
        controller.pause().resume()
        // The second resume comes after the flag is set. The half-second wait gives a second
        // request time to arrive, and the count must still grow by exactly one.
        Thread.sleep(500)
        assertEquals(before + 1, ApiTestServer.server.taskRequests())
    }

    @Test
    fun offlineStartAndInterstitialListDoNotCrash() {
        val server = ApiTestServer.server
        // The port is kept so the server can be restarted at the same address the app's client was
        // built for.
        val port = URI(server.url()).port
        val crashes = Collections.synchronizedList(mutableListOf<Throwable>())
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Uncaught exceptions on any thread are collected, because a crash on a background thread
        // would otherwise not fail the test.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        server.stop()
        try {
            // the config fails, so the engine starts at once: the splash ad, then its IO request
            CocosHomeActivity.cocosEngineOk()
            // generateSequence drains the started activities until none are left, and any() stops
            // at the splash ad.
            waitUntil { generateSequence { shadowOf(activity).nextStartedActivity }
                .any { it.component?.className == SplashAdActivity::class.java.name } }
            EventBus.getDefault().post(HotScreenAD())
            // Fifty rounds of idling and 20 ms sleeps, about one second, let the failing
            // background requests finish and post their results to the main thread.
            repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        } finally {
            // The server and the original handler are restored even when the block throws, so
            // later tests start from a normal state.
            server.start(port)
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals(emptyList<Throwable>(), crashes.toList())
    }
}
