/*
 * Holds one optional category string, which is null when not supplied.
 */
package com.raldador.cutepet.bean

data class UmDataItem constructor(
    val category: String? = null
)
