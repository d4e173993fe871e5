package com.raldador.cutepet.bean

/**
 * Every field defaults to null, so a partial payload leaves absent fields null instead of failing.
 */
data class User(
        var createDt: String? = null,//创建时间
        var deviceCode: String? = null,//用户设备号
        var head: String? = null,//用户头像
        var headBig: String? = null,//用户头像大图
        var headSmall: String? = null,//用户头像小图
        var houseId: Int? = null,
        var id: Int? = null,
        var nickName: String? = null,//用户昵称
        var randomId: String? = null,//随机Id
        var sex: Int? = null,//用户性别
        var sys: Int? = null,//系统来源
        var updateDt: String? = null//更新时间
)
