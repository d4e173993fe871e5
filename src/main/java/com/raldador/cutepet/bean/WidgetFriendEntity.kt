/*
 * Holds one friend entry with nullable fields straight from the server, and adds read-only getters
 * that pass the friend's and mood's image paths through Configs.getImgUrl and turn missing names
 * into empty strings.
 */
package com.raldador.cutepet.bean

import com.raldador.cutepet.utils.Configs

data class WidgetFriendEntity(
    var dateStr: String? = null,
    var id: Any? = null,
    var idStr: String? = null,
    var moodVo: MoodEntity? = null,
    var praiseFlag: String? = null,
    var praiseNumber: Int? = null,
    var remindFlag: Int? = null,
    var updateDt: Any? = null,
    var userVo: FriendEntity? = null,
) {
    val headUrl: String? get() {
        return Configs.getImgUrl(userVo?.headBig)
    }

    /**
     * Unlike headUrl and moodUrl, getImgUrl is called here only when stateImageUrl is non-null;
     * otherwise the result is null.
     */
    val stateUrl: String? get() {
        return moodVo?.stateImageUrl?.let { Configs.getImgUrl(it) }
    }

    val moodUrl: String? get() {
        return Configs.getImgUrl(moodVo?.moodImageUrl)
    }

    val friendName: String get() {
        return userVo?.nickName ?: ""
    }

    val stateName: String get() {
        return moodVo?.stateName ?: ""
    }

    fun getMoodName(): String {
        return moodVo?.moodName ?: ""
    }
}
