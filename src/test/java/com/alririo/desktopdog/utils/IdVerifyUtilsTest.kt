/*
 * Drives IdVerifyUtils.showIdVerify through its dialogs under Robolectric and reads the callback's
 * value and the latest toast. Each test opens the check on a bare activity, clicks through to the
 * input dialog and submits a name and an ID. The minor tests first move the device clock to a
 * chosen weekday and hour by swapping the default time zone. tearDown restores that zone and
 * clears the test server's examineRule.
 */
package com.alririo.desktopdog.utils

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import com.raldador.cutepet.ApiTestServer
import com.raldador.cutepet.R
import com.raldador.cutepet.newProcess
import com.raldador.cutepet.utils.ChannelUtil
import com.raldador.cutepet.utils.Configs
import com.raldador.cutepet.utils.PrivacyUtil
import com.raldador.cutepet.waitUntil
import com.raldador.org.cocos2dx.javascript.CocosHomeActivity
import java.util.Calendar
import java.util.Date
import java.util.SimpleTimeZone
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class IdVerifyUtilsTest {
    private val adult = "11010519491231002X"
    private val minor = "110105201501010017"
    private val zone = TimeZone.getDefault()
    /**
     * Stays null until the callback runs, so assertNull proves the callback was never called.
     */
    private var result: Int? = null

    @Before
    fun setUp() {
        newProcess()
    }

    @After
    fun tearDown() {
        // The default zone is process-wide, so a moved clock would otherwise reach later tests.
        TimeZone.setDefault(zone)
        // Clears the rule set by the game-start test so that later tests don't see it.
        ApiTestServer.server.setRule("examineRule", "null")
    }

    /** Opens the check on a screen and goes from its first dialog to the ID input. */
    private fun openInput() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        IdVerifyUtils.showIdVerify(host) { result = it }
        // The first dialog's confirm opens the input dialog, which then becomes the latest dialog.
        dialog().findViewById<View>(R.id.tv_confirm).performClick()
    }

    /**
     * Always the most recent dialog, so after each click it follows whichever dialog the check has
     * just opened.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    private fun submit(name: String, id: String) {
        dialog().findViewById<EditText>(R.id.edit_name).setText(name)
        dialog().findViewById<EditText>(R.id.edit_id).setText(id)
        dialog().findViewById<View>(R.id.imageSure).performClick()
    }

    /** The device's local time (what Calendar.getInstance() reads) falls on [day] at [hour] o'clock. */
    private fun clockAt(day: Int, hour: Int) {
        // Starts from the current moment in UTC and steps forward one hour at a time, counting
        // steps, until both weekday and hour match. That takes at most 167 steps.
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { time = Date() }
        var hours = 0
        while (utc.get(Calendar.DAY_OF_WEEK) != day || utc.get(Calendar.HOUR_OF_DAY) != hour) {
            utc.add(Calendar.HOUR_OF_DAY, 1)
            hours++
        }
        // An offset of that many hours makes local time equal the target. For example, UTC
        // Wednesday 07:40 with a Wednesday 10 target takes 3 steps, giving +3 h and a local 10:40.
        // Minutes are left unchanged.
        TimeZone.setDefault(SimpleTimeZone(hours * 3_600_000, "device"))
    }

    @Test
    fun adultGoesOn() {
        openInput()
        submit("张三", adult)
        assertEquals(0, result)
    }

    @Test
    fun badCheckDigitAndEmptyNameAreRefused() {
        openInput()
        // Swaps the last character for 1, which breaks the check digit.
        submit("张三", adult.dropLast(1) + "1")
        assertEquals("实名认证未通过", ShadowToast.getTextOfLatestToast())
        submit("", adult)
        assertEquals("姓名和身份证号不能为空", ShadowToast.getTextOfLatestToast())
        assertNull(result)
        // -1 is only the fallback, so this shows that no age was stored for either refused input.
        assertEquals(-1, Configs.getInstance().getInt("idCardAge", -1))
    }

    @Test
    fun minorOutsideTheHoursIsStoppedAgainOnEachStart() {
        // Wednesday 10:00 is an hour at which the test expects a minor to be stopped.
        clockAt(Calendar.WEDNESDAY, 10)
        openInput()
        submit("李四", minor)
        assertNull(result)
        // Confirming the stop dialog reports 1.
        dialog().findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals(1, result)

        result = null
        // A second start with no new input: the check still knows about the minor, and closing its
        // dialog reports 1 again.
        IdVerifyUtils.showIdVerify(Robolectric.buildActivity(Activity::class.java).setup().get()) { result = it }
        dialog().findViewById<View>(R.id.image_finish).performClick()
        assertEquals(1, result)
    }

    @Test
    fun minorInsideTheHoursGoesOn() {
        // Friday 20:00 is an hour at which the test expects a minor to be let through.
        clockAt(Calendar.FRIDAY, 20)
        openInput()
        submit("李四", minor)
        assertEquals(0, result)
    }

    @Test
    fun closingTheFirstDialogAtTheGameStartClosesIt() {
        val version = Configs.getInstance().decodeString("versionName")
        // The rule names this build's channel and version, so the check is switched on for exactly
        // this run.
        ApiTestServer.server.setRule("examineRule", """{"showIdVerify":1,"channels":["${ChannelUtil.getChannel()}"],"versions":["$version"]}""")
        // Consent is stored first so that the consent step doesn't come before the home screen.
        PrivacyUtil.saveCacheAgree()
        val home = Robolectric.buildActivity(CocosHomeActivity::class.java).setup()

        CocosHomeActivity.cocosEngineOk()
        // The check starts only after cocosEngineOk, so the test waits until the first dialog's
        // confirm button exists.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_confirm) != null }
        dialog().findViewById<View>(R.id.image_finish).performClick()

        // Closing the first dialog at game start finishes the home screen.
        assertTrue(home.get().isFinishing)
        home.pause().stop().destroy()
    }
}
