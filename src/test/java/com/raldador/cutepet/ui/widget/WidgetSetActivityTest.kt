/*
 * Drives the pet-house widget setup screen end to end under Robolectric against the app's API
 * client. In the first test a signed-in user picks a friend's house for the small widget, the
 * choice is saved locally and synced to the server, and submitting asks the launcher to pin the
 * widget. In the second test a cached house the server no longer lists is cleared, and the house
 * list dialog survives a rebuilt activity. Both tests read the server's copy through serverWidgets
 * and poll with waitUntil, because syncing does not finish on the test thread.
 */
package com.raldador.cutepet.ui.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.google.gson.Gson
import com.raldador.cutepet.bean.WidgetServerEntity
import com.raldador.cutepet.bean.WidgetType
import com.raldador.cutepet.net.HttpMethods
import com.raldador.cutepet.newProcess
import com.raldador.cutepet.ui.widget.adapter.PetHomeDetailAdapter
import com.raldador.cutepet.ui.widget.helper.WidgetDataHelper
import com.raldador.cutepet.ui.widget.widget_provider.provider.petHome.PetHomeSmallWgtProvider
import com.raldador.cutepet.utils.Base64Utils
import com.raldador.cutepet.waitUntil
import com.raldador.cutepet.widget.PetHomeListDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherAppWidgetManager::class])
class WidgetSetActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        newProcess()
        // Without pin support the submit button's pin request adds no widget, and the count
        // asserted at the end would be 0.
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true)
    }

    /**
     * Runs the userInfo call blocking and decodes componentsInfo from Base64 JSON into the widget
     * entity. The result is null when the server holds no widget data, so the polls below keep
     * waiting rather than fail.
     */
    private fun serverWidgets(): WidgetServerEntity? = runBlocking { HttpMethods.getInstance().api.userInfo() }
        .info?.componentsInfo?.let { Gson().fromJson(Base64Utils.decodeToString(it), WidgetServerEntity::class.java) }

    @Test
    fun settingUpAPetWidgetCachesAndSyncsTheHouseAndAsksToPin() {
        val me = signIn().user!!
        val friend = newFriend()
        // sign-in fills every slot with the user's own house and syncs that first
        waitUntil { serverWidgets()?.smallHouses == me.houseId }
        val activity = Robolectric.buildActivity(
            WidgetSetActivity::class.java,
            Intent(app, WidgetSetActivity::class.java).putExtra("type", WidgetType.PET_SMALL.type)
        ).setup().get()
        // Two houses are expected: the user's own and the friend's, because newFriend let the user
        // into the friend's house.
        waitUntil { activity.vm.getPetHomeList()?.size == 2 }

        activity.binding.llWidgetSelBlock.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the click opened no dialog or opened it twice.
        val recycler = activity.supportFragmentManager.fragments.filterIsInstance<PetHomeListDialog>().single().binding.recycler
        // The row is located by house id, so the test does not depend on the order of the list.
        val row = (recycler.adapter as PetHomeDetailAdapter).list.indexOfFirst { it.id == friend.houseId }
        recycler.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(friend.houseId, WidgetDataHelper.getPetSmall())
        // The middle slot still holds the user's own house: a choice made for the small type
        // changes only the small slot.
        assertEquals(me.houseId, WidgetDataHelper.getPetMiddle())
        waitUntil { serverWidgets()?.smallHouses == friend.houseId }

        activity.binding.btnSubmit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val pinned = activity.getSystemService(AppWidgetManager::class.java)
            .getAppWidgetIds(ComponentName(app, PetHomeSmallWgtProvider::class.java))
        assertEquals(1, pinned.size)
    }

    @Test
    fun aHouseNoLongerListedIsClearedAndTheListOutlivesARebuiltScreen() {
        val me = signIn().user!!
        waitUntil { serverWidgets()?.smallHouses == me.houseId }
        // An id offset by 1000 from the user's own (for example 42 becomes 1042), which the
        // freshly signed-in user has no house under.
        val gone = me.houseId!! + 1000
        WidgetDataHelper.saveCacheAll(WidgetDataHelper.getCacheAll().apply { smallHouses = gone })
        // The stale id must reach the server before the screen opens, so the screen starts from a
        // slot that no longer matches any listed house.
        waitUntil { serverWidgets()?.smallHouses == gone }
        val screen = Robolectric.buildActivity(
            WidgetSetActivity::class.java,
            Intent(app, WidgetSetActivity::class.java).putExtra("type", WidgetType.PET_SMALL.type)
        ).setup()
        // Only the user's own house is listed, so the small slot holding 1042 is dropped to null
        // instead of being kept.
        waitUntil { screen.get().vm.getPetHomeList()?.size == 1 }
        assertNull(WidgetDataHelper.getPetSmall())

        screen.get().binding.llWidgetSelBlock.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the device turns with the list open
        screen.recreate()
        val recycler = screen.get().supportFragmentManager.fragments.filterIsInstance<PetHomeListDialog>().single().binding.recycler
        assertEquals(me.houseId, (recycler.adapter as PetHomeDetailAdapter).list.single().id)
    }
}
