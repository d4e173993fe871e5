/*
 * Builds the spring layouts directly and drives them with nested-scroll calls from their child
 * views. The refresh test pulls down to refresh, drags back to rest while the refresh runs, and
 * checks that a second pull refreshes again. The horizontal test checks that dragging back past
 * the left edge's offset takes only that offset. The main looper clock is advanced by hand, so the
 * layouts' animations and refresh timing run within the test.
 */
package com.raldador.cutepet.utils.nestedscrolling

import android.os.Looper
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** No screen turns on refresh, and the share layout is on no screen: the layouts are built here. */
@RunWith(RobolectricTestRunner::class)
class SpringLayoutTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun pullingAgainAfterDraggingBackDuringARefreshRefreshesAgain() {
        var refreshes = 0
        // The setters return the layout, so refresh can be turned on and the listener set in one
        // expression.
        val layout = SpringLayout(app).setRefreshEnabled(true).setOnRefresh { refreshes++ }
        val content = SpringScrollView(app)
        layout.addView(content)
        // Each call is one finger gesture: start, one scroll step, and release. Then 500 ms is
        // spent on whatever the release animates.
        fun drag(step: () -> Boolean) {
            content.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
            step()
            content.stopNestedScroll()
            idle(500)
        }
        // dyUnconsumed of -100 means the content could not scroll 100px further up, which is a
        // pull down past the top.
        val pull = { content.dispatchNestedScroll(0, 0, 0, -100, null) }
        drag(pull)
        assertEquals(1, refreshes)
        // dragged back to exactly 0 before the refresh ends
        drag { content.dispatchNestedPreScroll(0, content.translationY.toInt(), IntArray(2), null) }
        // The extra second lets the first refresh finish, so the next pull is not ignored as part
        // of it.
        idle(1000)
        drag(pull)
        assertEquals(2, refreshes)
    }

    @Test
    fun draggingBackPastTheLeftOffsetTakesOnlyTheOffset() {
        val layout = HorizontalSpringLayout(app)
        val list = RecyclerView(app)
        layout.addView(list)
        list.startNestedScroll(ViewCompat.SCROLL_AXIS_HORIZONTAL)
        // dxUnconsumed of 10 shifts the layout by 10px, and the later -30 then gets back only -10
        // of it.
        list.dispatchNestedScroll(0, 0, 10, 0, null)
        val consumed = IntArray(2)
        list.dispatchNestedPreScroll(-30, 0, consumed, null)
        assertEquals(-10, consumed[0])
    }
}
