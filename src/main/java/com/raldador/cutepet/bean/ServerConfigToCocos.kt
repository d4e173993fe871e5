/*
 * Two switches, both true when no value is supplied.
 */
package com.raldador.cutepet.bean

data class ServerConfigToCocos(
    /**
     * 购买金币免广告开关
     */
    val shopFreeCoinAd: Boolean = true,
    /**
     * 是否允许用户购买宠物猫币
     */
    val isAllowUserBuy: Boolean = true
)
