package com.raldador.cutepet.utils

import com.raldador.cutepet.ui.widget.entity.WorkerStyleEntity
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

class DateUtilsTest {

    /** The work-week widget turns the day into a Monday-first position (Monday 0 ... Sunday 6). */
    @Test
    fun currentDayOfWeekGivesTodaysWidgetPosition() {
        val position = WorkerStyleEntity.convertDayToPos(DateUtils.getCurrentDayOfWeek())

        assertEquals(LocalDate.now().dayOfWeek.value - 1, position)
    }
}
