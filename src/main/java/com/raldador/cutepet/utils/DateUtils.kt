/*
 * Formats timestamps and reads the weekday, both in the device's default time zone.
 */
package com.raldador.cutepet.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    /**
     * Date and time of ms in the device's time zone, e.g. "2024-05-01 08:30:00".
     */
    @JvmStatic
    fun longToDate(ms: Long): String {
        // A new SimpleDateFormat is made per call, since that class is not thread-safe.
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(ms))
    }

    /**
     * Today as Calendar.DAY_OF_WEEK: SUNDAY = 1 ... SATURDAY = 7.
     */
    @JvmStatic
    fun getCurrentDayOfWeek(): Int {
        // Monday is 2 here. For a Monday-first index use (value + 5) % 7: Monday gives 0 and
        // Sunday gives 6.
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
    }
}
