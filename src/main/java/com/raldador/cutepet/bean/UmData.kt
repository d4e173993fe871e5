/*
 * Wraps one optional UmDataItem entry, which is null when absent.
 */
package com.raldador.cutepet.bean

data class UmData constructor(
    val test_chaping_chong_ios: UmDataItem? = null
)
