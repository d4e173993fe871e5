/*
 * Exercises the worker widget settings screen and the worker widget provider. The first test picks
 * a background, a font and today's day type, saves, and checks both the stored style and the
 * redraw of an already placed widget, plus a second pin request. The other tests read the
 * provider's update period from its manifest XML, check the weekday banner preview after days are
 * toggled, and check that the spring layout under the page gives back only its own offset when
 * dragged.
 */
package com.raldador.cutepet.ui.widget.worker

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.raldador.cutepet.R
import com.raldador.cutepet.ui.widget.LauncherAppWidgetManager
import com.raldador.cutepet.ui.widget.entity.WorkWeekEnum
import com.raldador.cutepet.ui.widget.helper.WorkerWidgetHelper
import com.raldador.cutepet.ui.widget.widget_provider.provider.worker.WorkerWidgetProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.xmlpull.v1.XmlPullParser
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherAppWidgetManager::class])
class WidgetWorkSetActivityTest {

    /**
     * RecyclerView binds only rows near the screen, so the row is scrolled into view and laid out
     * first. The click goes to the whole row or to the child viewId, and the looper idles again so
     * the click's work runs before the next step.
     */
    private fun RecyclerView.click(position: Int, viewId: Int? = null) {
        scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        val item = findViewHolderForAdapterPosition(position)!!.itemView
        (if (viewId == null) item else item.findViewById(viewId)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Robolectric records the resource id a drawable was created from, which identifies which
     * image an ImageView shows.
     */
    private fun resOf(view: ImageView) = shadowOf(view.drawable).createdFromResId

    @Test
    fun savedStyleIsDrawnByThePlacedWidget() {
        val app = RuntimeEnvironment.getApplication()
        val manager = AppWidgetManager.getInstance(app)
        shadowOf(manager).setRequestPinAppWidgetSupported(true)
        // One widget is placed before the screen opens, so saving has an existing widget to
        // redraw.
        val placed = shadowOf(manager).createWidget(WorkerWidgetProvider::class.java, R.layout.widget_worker)
        val activity = Robolectric.setupActivity(WidgetWorkSetActivity::class.java)

        // Background row 2 is expected to be the red colour #FFFF6868, and font row 1 the font
        // file asserted below.
        activity.binding.rvBackground.click(2, R.id.iv_color)
        activity.binding.rvMoreFont.click(1, R.id.tv_font)
        // today (Monday first) is turned over: a workday becomes a day off, a weekend day overtime
        val today = LocalDate.now().dayOfWeek.value - 1
        activity.binding.rvWorkday.click(today)
        activity.binding.btnSave.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val style = WorkerWidgetHelper.getWidgetStyle()
        assertEquals("#FFFF6868", style.getBgColor())
        assertEquals("zcoolqingkehuangyouti.ttf", style.font)
        val widget = shadowOf(manager).getViewFor(placed)
        assertEquals(R.drawable.shape_worker_color_red, resOf(widget.findViewById(R.id.iv_bg_color)))
        // Rows 0 to 4 are Monday to Friday and turn into a day off; rows 5 and 6 turn into
        // overtime.
        assertEquals((if (today < 5) WorkWeekEnum.REST_DAY else WorkWeekEnum.OVERTIME_DAY).imgRes, resOf(widget.findViewById(R.id.iv_bg_pic)))
        // and a second one was asked for
        assertEquals(2, manager.getAppWidgetIds(ComponentName(app, WorkerWidgetProvider::class.java)).size)
    }

    @Test
    fun theSystemRedrawsThePlacedWidgetEveryDay() {
        val app = RuntimeEnvironment.getApplication()
        // The provider's widget XML is found through the receiver's meta-data in the merged
        // manifest.
        val receiver = app.packageManager.getReceiverInfo(ComponentName(app, WorkerWidgetProvider::class.java), PackageManager.GET_META_DATA)
        val info = app.resources.getXml(receiver.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER))
        // Skips to the first start tag, which is the root element that carries the widget
        // attributes.
        while (info.next() != XmlPullParser.START_TAG) continue
        val period = info.getAttributeIntValue("http://schemas.android.com/apk/res/android", "updatePeriodMillis", 0)
        // A default of 0 means a missing attribute fails, and the upper bound is one day,
        // 86,400,000 ms.
        assertTrue(period in 1..24 * 60 * 60 * 1000)
    }

    @Test
    fun previewShowsWorkDaysAndDaysOff() {
        val activity = Robolectric.setupActivity(WidgetWorkSetActivity::class.java)
        activity.binding.rvWorkday.click(0)
        // Row 0 is Monday, a workday, and row 5 is Saturday, a weekend day.
        activity.binding.rvWorkday.click(5)

        // one banner page per weekday from Monday, after the loop's leading copy
        val pages = activity.binding.banner.viewPager2.getChildAt(0) as RecyclerView
        fun page(day: Int): String {
            // Setting the item without smooth scrolling lets a single idle bind the page at
            // adapter position day + 1.
            activity.binding.banner.setCurrentItem(day + 1, false)
            shadowOf(Looper.getMainLooper()).idle()
            return pages.findViewHolderForAdapterPosition(day + 1)!!.itemView
                .findViewById<TextView>(R.id.tv_weekday).text.toString()
        }
        assertEquals("休息", page(0))
        assertEquals("周二", page(1))
        assertEquals("加班", page(5))
        // Monday now shows a day off and Saturday overtime, Tuesday keeps its own weekday label,
        // and Sunday is a day off without any click.
        assertEquals("休息", page(6))
    }

    @Test
    fun draggingThePushedUpPageBackTakesOnlyItsOffset() {
        val activity = Robolectric.setupActivity(WidgetWorkSetActivity::class.java)
        // The spring layout's first child is the scrolling page, and it sends its nested scrolls
        // to the layout.
        val page = activity.binding.springLayout.getChildAt(0) as NestedScrollView
        page.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
        // pushed up 10px past the bottom, then the finger moves down 30px in one step
        page.dispatchNestedScroll(0, 0, 0, 10, null)
        val consumed = IntArray(2)
        page.dispatchNestedPreScroll(0, -30, consumed, null)
        // Of the 30px, only the 10px offset is taken by the layout to return to rest. The other
        // 20px is left for the page.
        assertEquals(-10, consumed[1])
    }
}
