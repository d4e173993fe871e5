/*
 * Holds a pet's current and total mood values, and calls the mood excellent only when the current
 * value is above 80 percent of the total. Missing values or a total of zero or less count as 0
 * percent.
 */
package com.raldador.cutepet.bean

data class PetMood(
        var houseId: Int?,
        var moodValue: Int?, //当前心情值
        var petAge: Int?,
        var petImg: String?,
        var petName: String?,
        var totalMoodValue: Int? //总心情值
) {

    /**
     * 是否心情爽
     */
    fun isMoodExcellent(): Boolean {
        //心情百分比大于80算爽
        return calculatePercentage(moodValue, totalMoodValue) > 80
    }

    /**
     *计算百分比
     */
    private fun calculatePercentage(value: Int?, max: Int?): Int {
        return if (value != null && max != null && max > 0) {
            // The fraction is cut down by toInt, so 85 of 100 gives 85 and passes, while 80.9
            // percent gives 80 and fails.
            val percent = (value.toDouble() / max.toDouble() * 100).toInt()
            //超过范围为 100 范围为 0
            percent.coerceIn(0, 100)
        } else {
            0
        }
    }
}
