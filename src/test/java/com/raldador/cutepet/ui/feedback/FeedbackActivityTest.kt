/*
 * Checks the feedback form. Filled-in text and phone reach the test server, and the page closes
 * with a toast. An empty form is refused without a request, and the page stays open.
 */
package com.raldador.cutepet.ui.feedback

import android.os.Looper
import com.raldador.cutepet.ApiTestServer
import com.raldador.cutepet.newProcess
import com.raldador.cutepet.waitUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    @Before
    fun setUp() {
        newProcess()
    }

    @Test
    fun feedbackReachesTheServer() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        activity.binding.contentEdit.setText("小猫不肯吃饭")
        activity.binding.phoneEdit.setText("13800000000")
        // The counter counts only the content: the six characters of the text give 6/300, and the
        // eleven-digit phone adds nothing.
        assertEquals("6/300", activity.binding.tvLimit300.text.toString())

        activity.binding.submitText.performClick()
        waitUntil { activity.isFinishing }

        val sent = JSONObject(ApiTestServer.server.feedbacks().last())
        assertEquals("小猫不肯吃饭", sent.getString("suggest"))
        assertEquals("13800000000", sent.getString("contact"))
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun emptyFeedbackIsRefused() {
        // Counted before opening, so the check below shows that no new feedback was sent.
        val sentBefore = ApiTestServer.server.feedbacks().size
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()

        activity.binding.submitText.performClick()
        // Runs pending main-looper work, so any request or finish the click started would already
        // have happened.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("您还没有填写问题", ShadowToast.getTextOfLatestToast())
        assertEquals(sentBefore, ApiTestServer.server.feedbacks().size)
        assertFalse(activity.isFinishing)
    }
}
