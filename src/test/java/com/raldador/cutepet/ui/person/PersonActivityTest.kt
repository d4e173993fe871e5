/*
 * Robolectric tests of the personal screen. They check that each row launches its screen, that a
 * friend code typed into the join dialog adds the friend's house, and that the rate row lists only
 * installed stores and opens the chosen one on this app's market page. Setup gives a new process,
 * a stored privacy agreement and a signed-in visitor, so every request reaches ApiTestServer with
 * a valid token. Dialogs are reached through ShadowDialog.getLatestDialog and driven through their
 * view bindings.
 */
package com.raldador.cutepet.ui.person

import android.content.ComponentName
import com.raldador.cutepet.newProcess
import com.raldador.cutepet.signInVisitor
import android.content.Intent
import android.content.IntentFilter
import android.widget.TextView
import com.raldador.cutepet.ApiTestServer
import com.raldador.cutepet.R
import com.raldador.cutepet.net.HttpMethods
import com.raldador.cutepet.ui.aboutus.AboutUsActivity
import com.raldador.cutepet.ui.dialog.HouseDialog
import com.raldador.cutepet.ui.feedback.FeedbackActivity
import com.raldador.cutepet.ui.pushsetting.PushSettingActivity
import com.raldador.cutepet.ui.userinfo.UserInfoActivity
import com.raldador.cutepet.ui.widget.WidgetAllActivity
import com.raldador.cutepet.user.LoginCache
import com.raldador.cutepet.utils.PrivacyUtil
import com.raldador.cutepet.waitUntil
import com.raldador.cutepet.widget.AppStoreDialog
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PersonActivityTest {
    /**
     * A getter, so each read returns the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        newProcess()
        PrivacyUtil.saveCacheAgree()
        signInVisitor()
    }

    @Test
    fun rowsOpenTheirScreens() {
        val person = Robolectric.buildActivity(PersonActivity::class.java).setup().get()
        // The name shown comes from the cached login, so it must equal LoginCache's nickname right
        // after setup.
        assertEquals(LoginCache.getNickName(), person.binding.tvUserName.text.toString())

        // nextStartedActivity pops one intent per row from the shadow's queue. A row that started
        // nothing would give null, and the component!! check would fail there.
        mapOf(
            person.binding.ivHeadIcon to UserInfoActivity::class.java,
            person.binding.llAdvice to FeedbackActivity::class.java,
            person.binding.llWidget to WidgetAllActivity::class.java,
            person.binding.llAboutUs to AboutUsActivity::class.java,
            person.binding.llPush to PushSettingActivity::class.java,
        ).forEach { (row, screen) ->
            row.performClick()
            // The screen is compared by class name only, so extras passed to it are not checked
            // here.
            assertEquals(screen.name, shadowOf(person).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun aFriendCodeJoinsThatFriendsHouse() {
        // A second visitor signs in directly against the server with its own device code, which
        // supplies a real randomId and houseId. The app's own session stays with the first
        // visitor.
        val friend = ApiTestServer.post("cat-gather/user/login/v2", """{"visitorCode":"friend-device","loginType":0}""")
            .getJSONObject("info").getJSONObject("user")
        val person = Robolectric.buildActivity(PersonActivity::class.java).setup().get()

        // A code no user holds must end in the user-not-found toast before the friend's real code
        // is tried. Both waits match on the latest toast's exact text.
        join(person, "00000000")
        waitUntil { ShadowToast.getTextOfLatestToast() == "用户不存在" }
        join(person, friend.getString("randomId"))
        waitUntil { ShadowToast.getTextOfLatestToast() == "申请发送成功" }

        val body = """{"queryType":0}""".toRequestBody("application/json".toMediaTypeOrNull())
        // The house list is fetched with the visitor's token through the app's own API client, so
        // the friend's house appearing in it shows the join was applied to this user.
        val houses = runBlocking { HttpMethods.getInstance().api.petHomeList(body) }.info!!.houses!!
        assertTrue(houses.any { it.id == friend.getInt("houseId") })
    }

    @Test
    fun ratingListsTheInstalledStoresAndOpensTheChosenOne() {
        // Two stores are registered, so the dialog must show exactly two rows.
        installStore("com.sec.android.app.samsungapps")
        installStore("com.android.vending")
        val person = Robolectric.buildActivity(PersonActivity::class.java).setup().get()
        // checkActivities(true) makes startActivity throw when no registered activity resolves the
        // intent, so the store launch must hit one of the stores added above.
        shadowOf(app).checkActivities(true)

        person.binding.llAppShop.performClick()
        val stores = ShadowDialog.getLatestDialog() as AppStoreDialog
        // Nothing draws the RecyclerView in this test, so it is measured and laid out by hand to
        // create the child rows that are counted and clicked.
        val rows = stores.binding.recycler.apply { measure(0, 0); layout(0, 0, 1000, 1000) }
        assertEquals(2, rows.childCount)
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.marketText)?.text == "三星应用商店" }.performClick()

        val opened = shadowOf(app).nextStartedActivity
        assertEquals("com.sec.android.app.samsungapps", opened.`package`)
        // The launch targets the chosen store's package directly and carries a market details URI
        // for this app's own package name.
        assertEquals("market://details?id=" + app.packageName, opened.dataString)
        // Choosing a store also closes the dialog.
        assertFalse(stores.isShowing)
    }

    /**
     * Opens the join dialog from its row, types the code and confirms. The result arrives later as
     * a toast, so callers wait for it.
     */
    private fun join(person: PersonActivity, code: String) {
        person.binding.llJoinHouse.performClick()
        val dialog = ShadowDialog.getLatestDialog() as HouseDialog
        dialog.binding.etNickName.setText(code)
        dialog.binding.btnConfirm.performClick()
    }

    /** A store app that opens market:// pages. */
    private fun installStore(packageName: String) {
        // Any class name under the package works here, because resolution only needs the activity
        // to exist and accept the filter below.
        val store = ComponentName(packageName, "$packageName.Details")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(store)
            // An implicit ACTION_VIEW intent gets CATEGORY_DEFAULT added when it is resolved, so
            // the filter needs that category as well as the market scheme to match it.
            addIntentFilterForActivity(store, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("market")
            })
        }
    }
}
