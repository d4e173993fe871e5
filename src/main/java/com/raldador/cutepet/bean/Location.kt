package com.raldador.cutepet.bean

/**
 * The answer of ipregion/get: the device's public IP.
 */
data class Location(
    var ip: String? = null
)
