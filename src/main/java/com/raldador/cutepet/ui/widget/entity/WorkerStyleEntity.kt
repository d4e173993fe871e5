/*
 * Holds a widget style: font, text and halo colors, and a seven-slot workday mask indexed from
 * Monday as 0 to Sunday as 6. Positions come from the caller or from today via convertDayToPos.
 * getTodayText and getTodayImg first test the mask through isWorkDay, which fills in a default
 * mask when none is set. They then test for the weekend, so a worked weekend day shows as
 * overtime.
 */
package com.raldador.cutepet.ui.widget.entity

import com.raldador.cutepet.ui.widget.helper.DEF_WORKER_BG_COLOR
import com.raldador.cutepet.ui.widget.helper.DEF_WORKER_TEXT_COLOR
import com.raldador.cutepet.utils.DateUtils
import java.util.Calendar

/** Describe: 工位封面Style，用于widget展示*/
class WorkerStyleEntity(
    var font: String = FONT_DEF,       // 字体文件名
    private var fontColor: String?,          // 字体颜色
    private var bgColor: String?,         // 背景光环颜色
    var workday: BooleanArray? = null    // 周几是工作日
) {
    companion object {
        const val FONT_0 = "baotuxiaobaiti.ttf"
        const val FONT_1 = "zcoolqingkehuangyouti.ttf"
        const val FONT_2 = "ZCOOLruirui.ttf"
        const val FONT_DEF = "ali_b.ttf"

        /**
         * Monday and any unknown value fall to 0.
         */
        fun convertDayToPos(day: Int): Int {
            return when (day) {
                Calendar.SUNDAY -> 6
                Calendar.TUESDAY -> 1
                Calendar.WEDNESDAY -> 2
                Calendar.THURSDAY -> 3
                Calendar.FRIDAY -> 4
                Calendar.SATURDAY -> 5
                else -> 0
            }
        }

        /**
         * Inverse of convertDayToPos for 0 to 5; 6 and any other position give Sunday.
         */
        fun convertPosToDay(position: Int): Int {
            return when (position) {
                0 -> Calendar.MONDAY
                1 -> Calendar.TUESDAY
                2 -> Calendar.WEDNESDAY
                3 -> Calendar.THURSDAY
                4 -> Calendar.FRIDAY
                5 -> Calendar.SATURDAY
                else -> Calendar.SUNDAY
            }
        }
    }

    /**
     * Acts only when no mask exists: slots 0 to 4 become true, so Monday to Friday are workdays.
     */
    fun setDefaultWorkDay() {
        if(workday == null) {
            val dayList = BooleanArray(7)
            for(index in dayList.indices) {
                dayList[index] = index < 5
            }
            workday = dayList
        }
    }

    fun getFontColorIndex() = WorkColorEnum.getColorIndex(fontColor ?: "")
    fun getBgColorIndex() = WorkColorEnum.getColorIndex(bgColor ?: "")
    fun isWeekEnd(position: Int? = null): Boolean {
        val curPos = position ?: convertDayToPos(DateUtils.getCurrentDayOfWeek())
        return curPos == 5 || curPos == 6
    }

    fun isWorkDay(position: Int? = null): Boolean {
        val curPos = position ?: convertDayToPos(DateUtils.getCurrentDayOfWeek())
        // An empty array is not null, so it stays empty, and the bound check below then treats
        // every position as a workday, as it does for any position outside the mask.
        if(workday == null || workday!!.isEmpty()) {
            setDefaultWorkDay()
        }

        return if(curPos < 0 || workday == null || curPos >= workday!!.size) {
            true
        } else {
            workday!![curPos]
        }
    }

    fun getTodayText(position: Int? = null): String {
        val curPos = position ?: convertDayToPos(DateUtils.getCurrentDayOfWeek())
        // e.g. position 5 with workday[5] true is a worked Saturday and reads "加班"; with it false,
        // it reads "休息".
        if(!isWorkDay(curPos)) {
            return "休息"
        } else if(isWeekEnd(curPos)){
            return "加班"
        } else {
            return when(curPos) {
                0 -> "周一"
                1 -> "周二"
                2 -> "周三"
                3 -> "周四"
                4 -> "周五"
                else -> ""
            }
        }
    }

    fun getTodayImg(position: Int? = null): Int {
        var curDay = DateUtils.getCurrentDayOfWeek()
        val curPos = position ?: convertDayToPos(curDay)
        // An explicit position is turned back into a Calendar day for the image lookup, e.g. 2
        // gives the Wednesday image.
        if(position != null) {
            curDay = convertPosToDay(position)
        }
        if(!isWorkDay(curPos)) {
            return WorkWeekEnum.REST_DAY.imgRes
        } else if(isWeekEnd(curPos)){
            return WorkWeekEnum.OVERTIME_DAY.imgRes
        } else {
            return WorkWeekEnum.getTodayImg(curDay)
        }
    }

    /**
     * A null color falls back to the helper default, as getBgColor does.
     */
    fun getFontColor(): String = fontColor ?: DEF_WORKER_TEXT_COLOR

    fun setFontColor(colorStr: String) {
        fontColor = colorStr
    }

    fun getBgColor(): String = bgColor ?: DEF_WORKER_BG_COLOR

    fun setBgColor(colorStr: String) {
        bgColor = colorStr
    }
}
