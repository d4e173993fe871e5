/*
 * Gives each weekday a drawable and adds rest and overtime pseudo-days whose keys, 1000 and 1001,
 * lie outside the Calendar day range.
 */
package com.raldador.cutepet.ui.widget.entity

import androidx.annotation.DrawableRes
import com.raldador.cutepet.R
import java.util.Calendar

/** Describe: 工作日 + 休息日 + 加班日的Item展示配置*/
enum class WorkWeekEnum(
    val whichDay: Int,  // 对应的CalendarDay值
    @DrawableRes
    val imgRes: Int     // 对应的原生drawable文件
) {
    MONDAY(Calendar.MONDAY, R.drawable.img_worker_monday),
    TUESDAY(Calendar.TUESDAY, R.drawable.img_worker_tuesday),
    WEDNESDAY(Calendar.WEDNESDAY, R.drawable.img_worker_wednesday),
    THURSDAY(Calendar.THURSDAY, R.drawable.img_worker_thursday),
    FRIDAY(Calendar.FRIDAY, R.drawable.img_worker_friday),
    SATURDAY(Calendar.SATURDAY, R.drawable.img_worker_rest_day),
    /**
     * Saturday and Sunday share the rest-day picture with REST_DAY.
     */
    SUNDAY(Calendar.SUNDAY, R.drawable.img_worker_rest_day),
    REST_DAY(1000, R.drawable.img_worker_rest_day),
    OVERTIME_DAY(1001, R.drawable.img_worker_overtime_day),
    ;

    companion object {
        // 按CalendarDay值取图片，找不到时用休息日图片
        fun getTodayImg(calendarDay: Int): Int {
            // e.g. Calendar.WEDNESDAY returns the Wednesday image, while 0 or 8 fall back to the
            // rest-day image.
            return values().firstOrNull { calendarDay == it.whichDay }?.imgRes
                ?: REST_DAY.imgRes
        }
    }
}
