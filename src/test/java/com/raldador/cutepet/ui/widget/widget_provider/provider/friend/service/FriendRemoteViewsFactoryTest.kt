/*
 * Checks the collection factory behind the big friend-state widget. Only the friends saved for
 * STATE_BIG become items, one each and in saved order, and each item shows that friend's name and
 * mood state. Inflating the widget layout confirms that its flipper starts on its own, so the
 * items are shown in turn.
 */
package com.raldador.cutepet.ui.widget.widget_provider.provider.friend.service

import android.content.Intent
import android.view.LayoutInflater
import android.widget.AdapterViewFlipper
import android.widget.FrameLayout
import android.widget.TextView
import com.raldador.cutepet.ApiTestServer
import com.raldador.cutepet.R
import com.raldador.cutepet.bean.FriendEntity
import com.raldador.cutepet.bean.WidgetType
import com.raldador.cutepet.newProcess
import com.raldador.cutepet.ui.widget.helper.WidgetDataHelper
import com.raldador.cutepet.ui.widget.newFriend
import com.raldador.cutepet.ui.widget.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FriendRemoteViewsFactoryTest {

    @Before
    fun setUp() {
        newProcess()
    }

    @Test
    fun factoryGivesOneItemPerChosenFriend() {
        signIn()
        val a = newFriend()
        val b = newFriend()
        // A third friend exists but is not chosen, so a count of 2 shows the items come from the
        // saved choice, not from the whole friend list.
        newFriend()
        // Only b is given a mood, so only the second item is expected to show that state text.
        ApiTestServer.server.setMood(b.id!!, "开心", "", "摸鱼中", "")
        // The saved entities carry ids only, so the names and state shown in the items come from
        // data the factory loads itself.
        WidgetDataHelper.saveFriendByType(WidgetType.STATE_BIG, listOf(FriendEntity(id = a.id), FriendEntity(id = b.id)))

        val app = RuntimeEnvironment.getApplication()
        val factory = Robolectric.setupService(BigFriendWidgetService::class.java)
            .onGetViewFactory(Intent(app, BigFriendWidgetService::class.java))
        // The launcher calls onDataSetChanged before asking for the count and the views; the test
        // does the same, so the data is loaded first.
        factory.onDataSetChanged()

        assertEquals(2, factory.count)
        // Each RemoteViews is applied into a real view tree, with a FrameLayout as parent, so its
        // text can be read back.
        val items = (0 until factory.count).map { factory.getViewAt(it).apply(app, FrameLayout(app)) }
        assertEquals(listOf(a.nickName, b.nickName), items.map { it.findViewById<TextView>(R.id.tv_name).text.toString() })
        assertEquals("摸鱼中", items[1].findViewById<TextView>(R.id.tv_state).text.toString())
        // the widget shows them in turn
        val widget = LayoutInflater.from(app).inflate(R.layout.widget_friend_layout, null)
        // autoStart comes from the layout XML, so the rotation needs no code in the provider.
        assertTrue(widget.findViewById<AdapterViewFlipper>(R.id.stack_view).isAutoStart)
    }
}
