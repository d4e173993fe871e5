/*
 * Carries the small, medium and large house counts and the friend IDs in each house; every field
 * may be null.
 */
package com.raldador.cutepet.bean

data class WidgetServerEntity(
    //宠物小屋总数
    var smallHouses: Int? = null,
    var mediumHouses: Int? = null,
    var largeHouses: Int? = null,
    //小屋中存在的好友ID
    var smallFriendIds: MutableList<Int>? = null,
    var mediumFriendIds: MutableList<Int>? = null,
    var largeFriendIds: MutableList<Int>? = null,
)
