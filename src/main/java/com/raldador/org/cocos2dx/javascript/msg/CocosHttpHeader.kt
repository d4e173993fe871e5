package com.raldador.org.cocos2dx.javascript.msg

import com.raldador.cutepet.umeng.UMengHelper
import com.raldador.cutepet.user.LoginCache
import com.raldador.cutepet.utils.ChannelUtil
import com.raldador.cutepet.utils.Configs

/**
 * Defaults are evaluated on each construction, so every CocosHttpHeader() reads the currently
 * stored values. Missing strings become "" and missing numbers "0" ("-1" for userId).
 */
class CocosHttpHeader(
    val appType: String = "54",
    val deviceCode: String = UMengHelper.getUMidCache("CocosHttpHeader") ?: "",
    val loginType: String = Configs.getInstance().decodeInt("loginType", 0).toString(),
    val userId: String = Configs.getInstance().decodeInt("userId", -1).toString(),
    val token: String = LoginCache.token ?: "",
    val accessToken: String = Configs.getInstance().decodeString("accessToken") ?: "",
    val refreshToken: String = Configs.getInstance().decodeString("refreshToken") ?: "",
    val version: String = Configs.getInstance().decodeString("versionName") ?: "",
    val versionCode: String = Configs.getInstance().decodeLong("versionCode", 0).toString(),
    val sys: String = "2",
    val channel: String = ChannelUtil.getChannel()
)
