package com.raldador.cutepet.bean

/**
 * A calendar day. month is 0-based like Calendar.MONTH.
 */
data class DateBean(
    val year: Int,
    val month: Int,
    val day: Int
)
