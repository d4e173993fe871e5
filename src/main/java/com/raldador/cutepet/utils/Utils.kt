/*
 * Collects stateless helpers for an Android app: dp-to-pixel conversion, comma grouping of
 * amounts, formatting epoch milliseconds as date strings and parsing such strings back, and
 * building Calendars for the start or end of a day, week, month, year or custom period that begins
 * on a chosen day. Each date method builds its own Calendar or SimpleDateFormat in the default
 * time zone, and months use Calendar's zero-based numbering. The week and custom-period methods
 * rely on getWeekOfMonthBegin and getThisMonthMaxDay. The other helpers save a downloaded body
 * with DownloadListener callbacks, launch an APK install, save a Bitmap as JPEG, read an asset as
 * text and return a char code.
 */
package com.raldador.cutepet.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.raldador.cutepet.bean.DateBean
import com.raldador.cutepet.net.DownloadListener
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * A Kotlin object, so there is one shared instance. Its only field is a constant buffer size, so
 * no state carries between calls and they may be made in any order.
 */
object Utils {

    /**
     * dp 转 px
     *
     * @param dp
     * @return int px
     */
    fun dp2px(dp: Float): Int {
        // Uses the system-wide display metrics rather than a Context's, so no Context is needed.
        // density is the scale factor, for example 2.75.
        val scale =
            Resources.getSystem().displayMetrics.density
        // toInt truncates, so adding 0.5 first rounds positive results to the nearest pixel: 10 dp
        // at density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        return (dp * scale + 0.5f).toInt()
    }


    /**
     *  格式化数字 1,234.00
     */
    fun formatNumber(amount: BigDecimal): String {
        // abs() drops the sign. Digits beyond two decimals are rounded half up, so 1.005 gives
        // 1.01.
        val string = amount.abs().setScale(2, RoundingMode.HALF_UP).toString()
        // setScale always leaves exactly two decimals, so the string overload receives, for
        // example, "1234567.50" and returns "1,234,567.50".
        return formatNumber(string)
    }

    /**
     * Reversing first lets the regex count groups of three from the least significant digit.
     * "1234567.50" reversed is "05.7654321"; a comma goes after each three digits that are
     * followed by another digit, giving "05.765,432,1", which reverses to "1,234,567.50". The
     * lookahead keeps a comma from landing before the first digit when the digit count is a
     * multiple of three, so "123456" becomes "123,456".
     */
    fun formatNumber(num: String): String {
        // 将传进数字反转
        val reversed = StringBuffer().append(num).reverse()
        // 将反转的数字按照每三个分割成一组并添加逗号
        val grouped = Pattern.compile("(\\d{3})(?=\\d)").matcher(reversed.toString()).replaceAll("$1,")
        // 将数字重新反转
        return StringBuffer().append(grouped).reverse().toString()
    }

    /**
     * @param  timeMillis 传入的毫秒值
     * @return 星期属于该日期的具体星期
     */
    fun getWeekOfDate(timeMillis: Long): String {
        val weekDaysName =
            arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
        // Uses the default time zone, so the same millisecond value can name a different weekday
        // on a device set to another zone.
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(timeMillis);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
        // weekDaysName from 0. A Wednesday gives 4 - 1 = 3.
        return weekDaysName[calendar.get(Calendar.DAY_OF_WEEK) - 1]
    }

    /**
     * @param year 年份
     * @param month 月份
     * @return 获取其中某个月的总天数
     */
    fun getThisMonthMaxDay(year: Int, month: Int): Int {
        // The set calls below are resolved together at the first read, and DATE is set to 1 before
        // that read, so today's day (say the 31st) cannot spill into a later month. The calendar
        // is lenient, so month 12 resolves to January of the following year.
        val cal = Calendar.getInstance()
        //设置年份
        cal[Calendar.YEAR] = year
        //设置月份
        cal[Calendar.MONTH] = month
        //设置日历中月份的 1 号
        cal[Calendar.DATE] = 1
        //向前滚动一天，在本月内回绕到本月最后一天
        cal.roll(Calendar.DATE, -1)
        // After the roll the date is the month's last day: month 1 (February) of a leap year gives
        // 29, and month 3 (April) gives 30.
        return cal[Calendar.DATE]
    }

    /**
     * Applies the same wrap-around as the year-and-month overload to the month that contains time,
     * in the default time zone.
     */
    fun getThisMonthMaxDay(time: Long): Int {
        val cal = Calendar.getInstance()
        cal.setTimeInMillis(time);
        //设置日历中月份的 1 号
        cal[Calendar.DATE] = 1
        //向前滚动一天，在本月内回绕到本月最后一天
        cal.roll(Calendar.DATE, -1)
        return cal[Calendar.DATE]
    }

    /**
     * @param year 年份
     * @param month 月份
     * @return 获取其中某个月第一天是星期几
     */
    fun getWeekOfMonthBegin(year: Int, month: Int): Int {
        val cal = Calendar.getInstance()
        cal[Calendar.YEAR] = year
        cal[Calendar.MONTH] = month
        cal[Calendar.DATE] = 1
        // Shifts Calendar's Sunday-first numbering to Monday-first. Sunday 1 becomes 0 and is then
        // mapped to 7, and Monday 2 becomes 1, so the result runs from 1 (Monday) to 7 (Sunday).
        val day = cal[Calendar.DAY_OF_WEEK] - 1
        return if (day == 0) 7 else day
    }

    /**
     * 判断是否同一天
     */
    fun isSameDay(firstMillis: Long, secondMillis: Long): Boolean {
        // One Calendar is reused for both instants. The comparison is by calendar date in the
        // default time zone, so two instants a minute apart across local midnight count as
        // different days.
        val cal = Calendar.getInstance()
        cal.timeInMillis = firstMillis
        val year1 = cal[Calendar.YEAR]
        val month1 = cal[Calendar.MONTH]
        val dayOfMonth1 = cal[Calendar.DAY_OF_MONTH]
        cal.timeInMillis = secondMillis
        val year2 = cal[Calendar.YEAR]
        val month2 = cal[Calendar.MONTH]
        val dayOfMonth2 = cal[Calendar.DAY_OF_MONTH]
        return year1 == year2 && month1 == month2 && dayOfMonth1 == dayOfMonth2
    }

    /**
     * @return 获取String时间
     */
    fun getDateFromTimeMillis(milSecond: Long): String {
        val date = Date(milSecond)
        // A new SimpleDateFormat is built on each call, using the default locale and time zone.
        // SimpleDateFormat is not thread-safe, and an instance created per call is never shared
        // between threads.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return format.format(date)
    }

    /**
     * @return 获取String时间
     */
    fun getMonthDayFromTimeMillis(milSecond: Long?): String {
        // A null input yields an empty string instead of a formatted date; the other nullable
        // overloads below follow the same rule.
        if (milSecond == null) return ""
        val date = Date(milSecond)
        val format = SimpleDateFormat("MM.dd")
        return format.format(date)
    }

    /**
     * @return 获取String时间
     */
    fun getDateToMillisecondFromTimeMillis(milSecond: Long): String {
        val date = Date(milSecond)
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
        return format.format(date)
    }

    /**
     * @return 获取String时间
     */
    fun getChineseDateFromTimeMillis(milSecond: Long): String {
        val date = Date(milSecond)
        val format = SimpleDateFormat("yyyy年MM月dd HH:mm")
        return format.format(date)
    }

    /**
     * @return 获取String时间
     */
    fun getMonthFromTimeMillis(milSecond: Long?): String {
        if (milSecond == null) return ""
        val date = Date(milSecond)
        val format = SimpleDateFormat("MM")
        return format.format(date)
    }

    /**
     * @return 获取String时间
     */
    fun getChineseYearMonthFromTimeMillis(milSecond: Long?): String {
        if (milSecond == null) return ""
        val date = Date(milSecond)
        // Non-ASCII characters are never pattern letters, so the quotes around 年 change nothing.
        // The output is the four-digit year, then 年, then the two-digit month.
        val format = SimpleDateFormat("yyyy'年'MM")
        return format.format(date)
    }

    /**
     * @return 获取String时间
     */
    fun getHourMinuteFromTimeMillis(milSecond: Long?): String {
        if (milSecond == null) return ""
        val date = Date(milSecond)
        val format = SimpleDateFormat("HH:mm")
        return format.format(date)
    }

    /**
     * @return 获取String时间
     */
    fun getCompactDayFromTimeMillis(milSecond: Long?): String {
        if (milSecond == null) return ""
        val date = Date(milSecond)
        val format = SimpleDateFormat("yyyyMMdd")
        return format.format(date)
    }

    /**
     * @return 获取String时间
     */
    fun getChineseDayFromTimeMillis(milSecond: Long?): String {
        if (milSecond == null) return ""
        val date = Date(milSecond)
        val format = SimpleDateFormat("yyyy年MM月dd日")
        return format.format(date)
    }

    /**
     * @return 获取String时间
     */
    fun getDayFromTimeMillis(milSecond: Long): String {
        val date = Date(milSecond)
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    /**
     * @return 获取String时间
     */
    fun getDayFromDateBean(dateBean: DateBean): String {
        // The time of day comes from the current moment, but only the date is printed. The
        // calendar is lenient, so an out-of-range day carries over: month 1 with day 30 in a
        // non-leap year prints month 03, day 02.
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = dateBean.year
        calendar[Calendar.MONTH] = dateBean.month
        calendar[Calendar.DAY_OF_MONTH] = dateBean.day
        val date = Date(calendar.timeInMillis)
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    /**
     * @return 获取String时间
     */
    fun getDateToSecondFromTimeMillis(milSecond: Long): String {
        val date = Date(milSecond)
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return format.format(date)
    }

    fun getDottedDayFromCalendar(calendar: Calendar): String {
        val date = Date(calendar.timeInMillis)
        val format = SimpleDateFormat("yyyy.MM.dd")
        return format.format(date)
    }

    fun getDottedDayFromTimeMillis(milSecond: Long): String {
        val date = Date(milSecond)
        val format = SimpleDateFormat("yyyy.MM.dd")
        return format.format(date)
    }

    /**
     * Handles two shapes. A string containing "T" is read as "yyyy-MM-dd'T'HH:mm:ss.SSS" plus a
     * "+hh:mm" offset, and any other string goes to getTimeMillisFromDateToMillisecond. Null input
     * and any parse failure return the current time.
     */
    fun getTimeMillisFromDate(time: String?): Long {
        time?.let {
            if (time.contains("T")) {
                return try {
                    // The colon is stripped from the offset because pattern Z expects "+hhmm", so
                    // "yyyy-MM-ddT10:20:30.123+08:00" becomes "yyyy-MM-ddT10:20:30.123 +0800". A
                    // string with no "+" puts index 1 out of range; that exception is caught below
                    // and the current time is returned.
                    val datePart = time.split("+")[1] //分两部分分别处理
                    val dateStringPart = time.split("+")[0]
                    val zoneOffset = datePart.replace(":", "") //处理时区
                    val dateString = "$dateStringPart +$zoneOffset"
                    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z", Locale.getDefault())
                    val date = sdf.parse(dateString)
                    date.time //转时间戳
                } catch (e: Exception) {
                    System.currentTimeMillis()
                }
            } else {
                return getTimeMillisFromDateToMillisecond(time)
            }
        } ?: run {
            return System.currentTimeMillis()
        }
    }

    /**
     * Null or unparsable input returns System.currentTimeMillis(), so callers cannot tell a failed
     * parse from the present moment.
     */
    fun getTimeMillisFromDateToMinute(time: String?): Long {
        time?.let {
            return try {
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                val date = sdf.parse(time)
                date.time //转时间戳
            } catch (e: Exception) {
                System.currentTimeMillis()
            }
        } ?: run {
            return System.currentTimeMillis()
        }
    }

    /**
     * DateFormat.parse(String) stops once the pattern is satisfied, so any text after the
     * milliseconds is ignored. Input without milliseconds throws and falls back to the current
     * time.
     */
    fun getTimeMillisFromDateToMillisecond(time: String?): Long {
        time?.let {
            return try {
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
                val date = sdf.parse(time)
                date.time //转时间戳
            } catch (e: Exception) {
                System.currentTimeMillis()
            }
        } ?: run {
            return System.currentTimeMillis()
        }
    }


    /**
     * 获取该日期所在周的第一天（周一）
     */
    fun getWeekFirstDay(date: DateBean): Calendar {
        // The time of day is zeroed first and the date fields are overwritten at the end, so the
        // result is midnight on that week's Monday in the default time zone.
        val cal = Calendar.getInstance()
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0

        val weekOfMonthBegin = getWeekOfMonthBegin(date.year, date.month) //1号是星期几
        //该日所在周的周一在本月的日号，<= 0 表示落在上个月
        val mondayOfMonth: Int = (date.day + weekOfMonthBegin - 2) / 7 * 7 + 2 - weekOfMonthBegin
        var month = date.month
        var year = date.year
        var day = mondayOfMonth
        if (day <= 0) {
            //假如 day <= 0 就说明往前找到的这天是属于上一个月份的，还有可能会属于上一年度
            month = if (month > Calendar.JANUARY) month-1 else Calendar.DECEMBER
            // This tests the month already updated above, which is DECEMBER only when that line
            // wrapped from JANUARY. Only in that case is the year decremented.
            year = if (month < Calendar.DECEMBER) year else year-1
            val lastMonthMaxDay = getThisMonthMaxDay(year, month)
            // Counts back from the previous month's length: -1 plus a 31-day month gives the 30th,
            // which is the Monday before a Wednesday 1st.
            day = mondayOfMonth + lastMonthMaxDay
        }
        // Year, month and day are all set before the next read, so lenient resolution sees only
        // the final combination, never an intermediate one such as today's 31st in a 30-day month.
        cal[Calendar.YEAR] = year
        cal[Calendar.MONTH] = month
        cal[Calendar.DAY_OF_MONTH] = day
        return cal
    }

    /**
     * Uses the same Monday calculation as the DateBean overload, but reads year, month and day
     * from time after the clock fields are zeroed.
     */
    fun getWeekFirstDay(time: Long): Calendar {
        val cal = Calendar.getInstance()
        cal.setTimeInMillis(time);
        //时间置零
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0

        val weekOfMonthBegin = getWeekOfMonthBegin(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)) //1号是星期几
        //该日所在周的周一在本月的日号，<= 0 表示落在上个月
        val mondayOfMonth: Int = (cal.get(Calendar.DAY_OF_MONTH) + weekOfMonthBegin - 2) / 7 * 7 + 2 - weekOfMonthBegin
        var month = cal.get(Calendar.MONTH)
        var year = cal.get(Calendar.YEAR)
        var day = mondayOfMonth
        if (day <= 0) {
            //假如 day <= 0 就说明往前找到的这天是属于上一个月份的，还有可能会属于上一年度
            month = if (month > Calendar.JANUARY) month-1 else Calendar.DECEMBER
            year = if (month < Calendar.DECEMBER) year else year-1
            val lastMonthMaxDay = getThisMonthMaxDay(year, month)
            day = mondayOfMonth + lastMonthMaxDay
        }
        cal[Calendar.YEAR] = year
        cal[Calendar.MONTH] = month
        cal[Calendar.DAY_OF_MONTH] = day
        return cal
    }

    /**
     * Returns midnight at the start of the given date. A day beyond the month's length carries
     * into the next month.
     */
    fun getDayFirstTime(date: DateBean): Calendar {
        val cal = Calendar.getInstance()
        cal[Calendar.YEAR] = date.year
        cal[Calendar.MONTH] = date.month
        cal[Calendar.DATE] = date.day
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal
    }

    /**
     * Returns the last millisecond of the given date, so a range from getDayFirstTime to this
     * value covers the whole day inclusively.
     */
    fun getDayEndTime(date: DateBean): Calendar {
        val cal = Calendar.getInstance()
        cal[Calendar.YEAR] = date.year
        cal[Calendar.MONTH] = date.month
        cal[Calendar.DATE] = date.day
        cal.set(Calendar.HOUR_OF_DAY, 23)
        cal.set(Calendar.MINUTE, 59)
        cal.set(Calendar.SECOND, 59)
        cal.set(Calendar.MILLISECOND, 999)
        return cal
    }

    /**
     * Keeps the date of time in the default time zone and moves it to that day's midnight.
     */
    fun getDayFirstTime(time: Long): Calendar {
        val cal = Calendar.getInstance()
        cal.setTimeInMillis(time);
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal
    }

    /**
     * Returns midnight on day 1 of the DateBean's month; date.day is not used.
     */
    fun getMonthFirstDay(date: DateBean): Calendar {
        val cal = Calendar.getInstance()
        cal[Calendar.YEAR] = date.year
        cal[Calendar.MONTH] = date.month
        cal[Calendar.DATE] = 1
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal
    }

    /**
     * Returns midnight on January 1 of date.year; month and day are not used.
     */
    fun getYearFirstDay(date: DateBean): Calendar {
        val cal = Calendar.getInstance()
        cal[Calendar.YEAR] = date.year
        cal[Calendar.MONTH] = Calendar.JANUARY
        cal[Calendar.DATE] = 1
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal
    }


    /**
     * 以startDay为自定义月的第一天，获取对应自定义月度的第一天
     */
    fun getCustomFirstDayMonth(date: DateBean, startDay: Int): Calendar {
        //原始的时间
        val originTime = DateBean(date.year, date.month, date.day)
        // A custom month runs from startDay in one month to the day before startDay in the next,
        // with startDay capped at each month's length.
        val cal = Calendar.getInstance()
        cal[Calendar.YEAR] = originTime.year
        cal[Calendar.MONTH] = originTime.month
        // Today's day may not exist in the target month, so the month is taken from its first day.
        cal[Calendar.DATE] = 1
        val currentMonthMaxDay = cal.getActualMaximum(Calendar.DATE)
        // Clamping keeps an impossible day inside the month: day 31 in a 30-day month is treated
        // as the 30th.
        cal[Calendar.DATE] = if (originTime.day > currentMonthMaxDay) currentMonthMaxDay else originTime.day
        //如果startDay比当前的日期日，并且startDay也不在当前最大月度日之上就说明要跨月查询，
        // 比如：当月的 2.30 号，当月二月最大日期是28号，但是开始日期是3号，就是要获取2.3号

        //如果当前的月份本身就是2月份，那么2月最后一日就不会转换到上一月份的转月日期了
        if (cal[Calendar.DATE] < startDay && (startDay < currentMonthMaxDay || cal[Calendar.DATE] < currentMonthMaxDay)) {
            // This branch runs when the date falls before this month's startDay, so the period
            // began in the previous month. Example: the 10th of a 30-day month, startDay 15 and a
            // 31-day previous month give subMonthDay 15 - 10 = 5 and an offset of 5 - 31 = -26,
            // which lands on the previous month's 15th. On the 30th of a 30-day month with
            // startDay 31, the condition is false and that day itself is the start.
            val lastMonthYear = if (cal[Calendar.MONTH] <= Calendar.JANUARY) cal[Calendar.YEAR] - 1 else cal[Calendar.YEAR]
            val lastMonth = if (cal[Calendar.MONTH] <= Calendar.JANUARY) Calendar.DECEMBER else cal[Calendar.MONTH] - 1
            val lastMonthMaxDay = getThisMonthMaxDay(lastMonthYear, lastMonth)
            // Caps startDay at the previous month's length. From the 10th of March with startDay
            // 30 and a 28-day February, currentDay is 28 and the offset 18 - 28 = -10 lands on
            // February 28.
            val currentDay = if (startDay > lastMonthMaxDay) lastMonthMaxDay else startDay
            val subMonthDay = currentDay - cal[Calendar.DATE]
            cal.add(Calendar.DAY_OF_MONTH, subMonthDay - lastMonthMaxDay)
        } else {
            // Here the date is on or after startDay, or startDay exceeds this month's length, so
            // the start lies within this month. The 20th with startDay 15 moves back 5 days.
            val monthMaxDay = cal.getActualMaximum(Calendar.DATE)
            val currentDay = if (startDay > monthMaxDay) monthMaxDay else startDay //当前月号次日大于当前月的最大日期天数
            val day = currentDay - cal[Calendar.DATE]
            cal.add(Calendar.DAY_OF_MONTH, day)
        }
        // Clearing the clock fields makes the result midnight of the start day.
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        return cal
    }

    /**
     * Follows the same rules as the DateBean overload. A real instant always has a valid day, so
     * no clamping step is needed.
     */
    fun getCustomFirstDayMonth(time: Long, startDay: Int): Calendar {
        val cal = Calendar.getInstance()
        cal.setTimeInMillis(time);
        val currentMonthMaxDay = cal.getActualMaximum(Calendar.DATE)
        //如果startDay比当前的日期日，并且startDay也不在当前最大月度日之上就说明要跨月查询，
        // 比如：当月的 2.30 号，当月二月最大日期是28号，但是开始日期是3号，就是要获取2.3号

        //如果当前的月份本身就是2月份，那么2月最后一日就不会转换到上一月份的转月日期了
        if (cal[Calendar.DATE] < startDay && (startDay < currentMonthMaxDay || cal[Calendar.DATE] < currentMonthMaxDay)) {
            val lastMonthYear = if (cal[Calendar.MONTH] <= Calendar.JANUARY) cal[Calendar.YEAR] - 1 else cal[Calendar.YEAR]
            val lastMonth = if (cal[Calendar.MONTH] <= Calendar.JANUARY) Calendar.DECEMBER else cal[Calendar.MONTH] - 1
            val lastMonthMaxDay = getThisMonthMaxDay(lastMonthYear, lastMonth)
            val currentDay = if (startDay > lastMonthMaxDay) lastMonthMaxDay else startDay
            val subMonthDay = currentDay - cal[Calendar.DATE]
            cal.add(Calendar.DAY_OF_MONTH, subMonthDay - lastMonthMaxDay)
        } else {
            val monthMaxDay = cal.getActualMaximum(Calendar.DATE)
            val currentDay = if (startDay > monthMaxDay) monthMaxDay else startDay //当前月号次日大于当前月的最大日期天数
            val day = currentDay - cal[Calendar.DATE]
            cal.add(Calendar.DAY_OF_MONTH, day)
        }
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        return cal
    }


    /**
     * 以startDay为自定义月的第一天，获取对应自定义月度的最后一天
     */
    fun getCustomEndDayMonth(date: DateBean, startDay: Int): Calendar {
        //原始的时间
        val originTime = DateBean(date.year, date.month, date.day)
        // The end is the day before the next custom start, consistent with getCustomFirstDayMonth,
        // and its time is set to 23:59:59.999.
        val cal = Calendar.getInstance()
        cal[Calendar.YEAR] = originTime.year
        cal[Calendar.MONTH] = originTime.month
        // Today's day may not exist in the target month, so the month is taken from its first day.
        cal[Calendar.DATE] = 1
        val currentMonthMaxDay = cal.getActualMaximum(Calendar.DATE)
        cal[Calendar.DATE] = if (originTime.day > currentMonthMaxDay) currentMonthMaxDay else originTime.day

        //如果startDay比当前的日期日还大，并且比当前日期的月度最大的天数也大的话，说明是要转入到下一个月度；
        //反而就要限定在当前的月度中
        if (startDay >= currentMonthMaxDay && cal[Calendar.DATE] >= currentMonthMaxDay) {
            // This branch runs only on the month's last day when startDay is at least the month's
            // length, a day that getCustomFirstDayMonth treats as a start. From the 30th of a
            // 30-day month with startDay 31 and a 31-day next month, adding 30 days gives the next
            // month's 30th.
            val nextMonthYear = if (cal[Calendar.MONTH] >= Calendar.DECEMBER) cal[Calendar.YEAR] + 1 else cal[Calendar.YEAR]
            val nextMonth = if (cal[Calendar.MONTH] >= Calendar.DECEMBER) Calendar.JANUARY else cal[Calendar.MONTH] + 1
            val nextMonthMaxDay = getThisMonthMaxDay(nextMonthYear, nextMonth)
            cal.add(Calendar.DAY_OF_MONTH, (if (startDay > nextMonthMaxDay) nextMonthMaxDay else startDay) - 1)
        } else if (cal[Calendar.DATE] >= startDay) {
            val currentMonthMaxDay = getThisMonthMaxDay(cal[Calendar.YEAR], cal[Calendar.MONTH])
            // December's next month rolls over into January.
            val nextMonthMaxDay = getThisMonthMaxDay(cal[Calendar.YEAR], cal[Calendar.MONTH] + 1)
            // Caps startDay at the next month's length. From January 31 with startDay 30 and a
            // 28-day February, 28 - 31 + 31 = 28, and adding 27 days ends on February 27, the day
            // before February's capped start.
            val currentDay = if (startDay > nextMonthMaxDay) nextMonthMaxDay else startDay
            // The date is on or after startDay, so the custom month ends the day before the next
            // month's startDay, capped at that month's length. For example, in a 30-day month,
            // from the 20th with startDay 15: 15-20+30 = 25, and adding 24 days lands on the next
            // month's 14th.
            val day = currentDay - cal[Calendar.DATE] + currentMonthMaxDay
            cal.add(Calendar.DAY_OF_MONTH, day - 1)
        } else {
            val monthMaxDay = cal.getActualMaximum(Calendar.DATE)
            // The date is before startDay, so the period ends inside this month on the day before
            // startDay, capped at the month's length. The 10th with startDay 15 adds 4 days to end
            // on the 14th, and the 10th of a 28-day month with startDay 30 ends on the 27th.
            val currentDay = if (startDay > monthMaxDay) monthMaxDay else startDay //当前月号次日大于当前月的最大日期天数
            val day = currentDay - cal[Calendar.DATE]
            cal.add(Calendar.DAY_OF_MONTH, day - 1)
        }
        // Sets the last millisecond of the end day, so the range is inclusive.
        cal[Calendar.HOUR_OF_DAY] = 23
        cal[Calendar.MINUTE] = 59
        cal[Calendar.SECOND] = 59
        cal[Calendar.MILLISECOND] = 999
        return cal
    }

    /**
     * Applies the same three cases as the DateBean overload to time, in the default time zone.
     */
    fun getCustomEndDayMonth(time: Long, startDay: Int): Calendar {
        val cal = Calendar.getInstance()
        cal.setTimeInMillis(time);
        val currentMonthMaxDay = cal.getActualMaximum(Calendar.DATE)

        //如果startDay比当前的日期日还大，并且比当前日期的月度最大的天数也大的话，说明是要转入到下一个月度；
        //反而就要限定在当前的月度中
        if (startDay >= currentMonthMaxDay && cal[Calendar.DATE] >= currentMonthMaxDay) {
            val nextMonthYear = if (cal[Calendar.MONTH] >= Calendar.DECEMBER) cal[Calendar.YEAR] + 1 else cal[Calendar.YEAR]
            val nextMonth = if (cal[Calendar.MONTH] >= Calendar.DECEMBER) Calendar.JANUARY else cal[Calendar.MONTH] + 1
            val nextMonthMaxDay = getThisMonthMaxDay(nextMonthYear, nextMonth)
            cal.add(Calendar.DAY_OF_MONTH, (if (startDay > nextMonthMaxDay) nextMonthMaxDay else startDay) - 1)
        } else if (cal[Calendar.DATE] >= startDay) {
            val currentMonthMaxDay = getThisMonthMaxDay(cal[Calendar.YEAR], cal[Calendar.MONTH])
            // Month + 1 past December is resolved by the lenient calendar in getThisMonthMaxDay to
            // January of the next year.
            val nextMonthMaxDay = getThisMonthMaxDay(cal[Calendar.YEAR], cal[Calendar.MONTH] + 1)
            val currentDay = if (startDay > nextMonthMaxDay) nextMonthMaxDay else startDay
            val day = currentDay - cal[Calendar.DATE] + currentMonthMaxDay
            cal.add(Calendar.DAY_OF_MONTH, day - 1)
        } else {
            val monthMaxDay = cal.getActualMaximum(Calendar.DATE)
            val currentDay = if (startDay > monthMaxDay) monthMaxDay else startDay //当前月号次日大于当前月的最大日期天数
            val day = currentDay - cal[Calendar.DATE]
            cal.add(Calendar.DAY_OF_MONTH, day - 1)
        }
        cal[Calendar.HOUR_OF_DAY] = 23
        cal[Calendar.MINUTE] = 59
        cal[Calendar.SECOND] = 59
        cal[Calendar.MILLISECOND] = 999
        return cal
    }

    /**
     * 以startDay为自定义年度一月的起始日，获取对应自定义年度的第一天
     */
    fun getCustomFirstDayYear(date: DateBean, startDay: Int): Calendar {
        //原始的时间
        val originTime = DateBean(date.year, date.month, date.day)
        val cal = Calendar.getInstance()
        // A January date before startDay still belongs to the custom year that began the previous
        // January. January 5 with startDay 10 starts on January 10 of the year before.
        if (date.month == Calendar.JANUARY && date.day < startDay) {
            cal[Calendar.YEAR] = originTime.year - 1
        } else {
            cal[Calendar.YEAR] = originTime.year
        }

        cal[Calendar.MONTH] = Calendar.JANUARY
        // January always has 31 days, so the cap changes only startDay values above 31.
        val currentMonthMaxDay = cal.getActualMaximum(Calendar.DATE)
        cal[Calendar.DATE] = if (startDay > currentMonthMaxDay) currentMonthMaxDay else startDay
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        return cal
    }


    fun getCustomFirstDayYear(time: Long, startDay: Int): Calendar {
        val cal = Calendar.getInstance()
        cal.setTimeInMillis(time);
        // Applies the same rule to time: only a January date before startDay moves to the previous
        // year.
        if (cal[Calendar.MONTH] == Calendar.JANUARY && cal[Calendar.DATE] < startDay) {
            cal[Calendar.YEAR] = cal[Calendar.YEAR] - 1
        } else {
            cal[Calendar.YEAR] = cal[Calendar.YEAR]
        }

        cal[Calendar.MONTH] = Calendar.JANUARY
        val currentMonthMaxDay = cal.getActualMaximum(Calendar.DATE)
        cal[Calendar.DATE] = if (startDay > currentMonthMaxDay) currentMonthMaxDay else startDay
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        return cal
    }


    /**
     * 以startDay为自定义年度一月的起始日，获取对应自定义年度的最后一天
     */
    fun getCustomEndDayYear(date: DateBean, startDay: Int): Calendar {
        val originTime = DateBean(date.year, date.month, date.day)
        val cal = Calendar.getInstance()
        // Mirrors getCustomFirstDayYear. A January date before startDay belongs to the custom year
        // ending this January, and any other date to the year ending next January.
        if (date.month == Calendar.JANUARY && date.day < startDay) {
            cal[Calendar.YEAR] = originTime.year
        } else {
            cal[Calendar.YEAR] = originTime.year + 1
        }
        cal[Calendar.MONTH] = Calendar.JANUARY
        val currentMonthMaxDay = cal.getActualMaximum(Calendar.DATE)
        cal[Calendar.DATE] = if (startDay > currentMonthMaxDay) currentMonthMaxDay else startDay
        // Stepping back one day gives the day before the next start. With startDay 1, January 1 of
        // the following year minus one day is December 31, and add carries the year back.
        cal.add(Calendar.DATE, -1)
        cal[Calendar.HOUR_OF_DAY] = 23
        cal[Calendar.MINUTE] = 59
        cal[Calendar.SECOND] = 59
        cal[Calendar.MILLISECOND] = 999
        return cal
    }

    /**
     * Performs blocking file I/O on the caller's thread. If the file cannot be created, onFail is
     * called and onStart never fires; otherwise writeFileFromIS sends every further callback.
     */
    fun writeResponseToDisk(path: String, response: Response<ResponseBody>, downloadListener: DownloadListener) {
        if (response.body() != null) {
            val file = createFile(path)
            if (file == null) {
                downloadListener.onFail("download save error")
                return
            }
            // writeFileFromIS closes this stream in its finally block, on both success and
            // failure.
            val `is`: InputStream = response.body()!!.byteStream()
            writeFileFromIS(file, `is`, response.body()!!.contentLength(), downloadListener)
        } else {
            downloadListener.onFail("response.body() == null")
        }
    }

    /**
     * Chunk size for each read. The buffer size and the read length both come from it, so they
     * stay equal.
     */
    private val sBufferSize = 8192

    private fun writeFileFromIS(
        file: File,
        `is`: InputStream,
        totalLength: Long,
        downloadListener: DownloadListener
    ) {
        // onStart fires before the file is opened, so a failure to open still reaches the listener
        // as onStart followed by onFail.
        downloadListener.onStart()
        var os: OutputStream? = null
        var curLength: Long = 0
        try {
            // FileOutputStream truncates the file, so an existing file returned by createFile is
            // overwritten, not appended to.
            os = BufferedOutputStream(FileOutputStream(file))
            var len: Int
            val data = ByteArray(sBufferSize)
            while (`is`.read(data, 0, sBufferSize).also { len = it } != -1) {
                os.write(data, 0, len)
                curLength += len.toLong()
                // Percentage of bytes received so far, computed as a Long before narrowing to Int:
                // 4096 of 16384 bytes gives 25.
                val progress = (100 * curLength / totalLength).toInt()
                // An unknown length (-1) gives no progress.
                if (totalLength > 0) downloadListener.onProgress(progress)
            }
            downloadListener.onFinish(file.absolutePath)
        } catch (e: IOException) {
            e.printStackTrace()
            // Only IOExceptions are caught here, and they are reported with a fixed message. Other
            // exceptions propagate to the caller.
            downloadListener.onFail("IOException")
        } finally {
            // Each stream is closed in its own try, so a failure to close the input still lets the
            // output be closed.
            try {
                `is`.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                os?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns null for a null or empty path and for any exception, after first creating missing
     * parent directories. createNewFile returns false for an existing file, but that result is
     * ignored and the File is still returned.
     */
    private fun createFile(path: String?): File? {
        if (!TextUtils.isEmpty(path)) {
            try {
                val file = File(path!!)
                if (!file.parentFile.exists()) {
                    file.parentFile.mkdirs()
                }
                file.createNewFile()
                return file
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }


    /**
     * com.raldador.cutepet.fileprovider则是match AndroidManifest中定义的authorities,
     */
    fun installApk(context: Context?, apkPath: String?) {
        // Returns silently for a null context or a null or empty path.
        if (context == null || TextUtils.isEmpty(apkPath)) return
        val file = File(apkPath!!)
        val intent = Intent(Intent.ACTION_VIEW)
        // 大于7.0使用此方法
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val apkUri: Uri = FileProvider.getUriForFile(context, "com.raldador.cutepet.fileprovider", file)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
        }
        context.startActivity(intent)
    }


    fun saveImageToGallery(image: Bitmap): Boolean {
        // The file name carries the current time in milliseconds, so repeated saves get distinct
        // names unless two fall in the same millisecond.
        val fileName = "xdmc_${System.currentTimeMillis()}.jpg"
        // Writes straight to the root of external storage at JPEG quality 80. Only
        // FileNotFoundException makes the method return false.
        val file = File(Environment.getExternalStorageDirectory(), fileName)
        var fos: OutputStream? = null
        try {
            fos = FileOutputStream(file)
            image.compress(Bitmap.CompressFormat.JPEG, 80, fos)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return false
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return true
    }

    fun saveImageToGallery(context: Context, image: Bitmap): Boolean {
        val imageTime = System.currentTimeMillis()
        val fileName = "xdmc_${System.currentTimeMillis()}.jpg"
        // Describes the MediaStore row: a JPEG under a subfolder of Pictures, marked as pending at
        // first.
        val values = ContentValues().apply {
            put(
                MediaStore.Images.ImageColumns.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + File.separator + "团团记账"
            )
            put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName)
            put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg")
            // MediaStore date columns are in seconds, so the milliseconds are divided by 1000.
            val time = imageTime / 1000
            put(MediaStore.Images.ImageColumns.DATE_ADDED, time)
            put(MediaStore.Images.ImageColumns.DATE_MODIFIED, time)
            // DATE_EXPIRES marks when a pending item may be removed. It is cleared once the write
            // succeeds.
            put(MediaStore.Images.ImageColumns.DATE_EXPIRES, time)
            put(MediaStore.Images.ImageColumns.IS_PENDING, 1) //标记当前文件处于还未处理好的状态，只有自己可见
        }
        val resolver: ContentResolver = context.contentResolver
        // A null row URI means the insert failed, so the method returns false before writing
        // anything.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false //在表中插入一行数据
        var out: OutputStream? = null
        try {
            out = resolver.openOutputStream(uri)
        } catch (e: Exception) {
            LogUtil.d(str = "saveImageToGallery:${e.message}")
            return false
        }
        //此处要进行IO操作，根据上面获取的uri获取其位置并进行输出流操作
        try {
            // use closes the stream even when compress fails, and a false result is turned into an
            // IOException so the catch below returns false. A null stream makes out!! throw, which
            // that catch also handles.
            out!!.use {
                if (!image.compress(Bitmap.CompressFormat.JPEG, 100, it)) {
                    throw IOException("Failed to compress")
                }
            }
            // values is cleared so the update sends only the two changed columns. Setting
            // IS_PENDING to 0 makes the image visible to other apps.
            values.clear()
            values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0)
            values.putNull(MediaStore.MediaColumns.DATE_EXPIRES)
            resolver.update(uri, values, null, null)
        } catch (e: Exception) {
            LogUtil.d(str = "saveImageToGallery:${e.message}")
            return false
        }

        return true
    }


    //加载 .pem 证书，并将证书内容提取至字符串中
    fun loadPemFromAssetFile(context: Context, assetFileName: String?): String? {
        // Reads the asset line by line and appends '\n' after each line, so a non-empty result
        // ends with a newline and CRLF line endings become LF. An IOException returns an empty
        // string rather than null.
        try {
            val inputStream = context.getAssets().open(assetFileName!!)
            val inputStreamReader = InputStreamReader(inputStream)
            val reader = BufferedReader(inputStreamReader)
            var line: String?
            val buffer = StringBuilder()
            while (reader.readLine().also { line = it } != null) {
                buffer.append(line)
                buffer.append('\n')
            }
            return buffer.toString()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return ""
    }


    /**
     * 获取字符串str的最后一位字符的utf-16 码点
     * def：如果字符串为空返回的默认值
     */
    fun getLastCharUTF16(str: String?, def: Int = 0): Int {
        // Char.code is a single UTF-16 unit, so for a character outside the Basic Multilingual
        // Plane only its low surrogate is returned. "abc" gives 99.
        if (str.isNullOrEmpty()) return def
        val lastChar = str.last()
        // 使用unicode属性获取字符的utf-16 码点
        return lastChar.code
    }


    /**
     * 获取字符串str的第一位字符的utf-16 码点
     * def：如果字符串为空返回的默认值
     */
    fun getFirstCharUTF16(str: String?, def: Int = 0): Int {
        // Likewise returns only the first UTF-16 unit, which is the high surrogate for such
        // characters. "A" gives 65.
        if (str.isNullOrEmpty()) return def
        val firstChar = str.first()
        // 使用unicode属性获取字符的utf-16 码点
        return firstChar.code
    }
}
