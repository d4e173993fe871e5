/*
 * Holds one friend record's fields, all nullable, with the related users carried as a list of
 * FriendEntity in userVos.
 */
package com.raldador.cutepet.bean.resp

import com.raldador.cutepet.bean.FriendEntity

data class FriendListResp(
    var createDt: Long?,
    var friendId: String?,
    var id: String?,
    var idStr: String?,
    var interestType: Int?,
    var praiseFlag: Int?,
    var praiseNumber: Int?,
    var remindFlag: Int?,
    var updateDt: Long?,
    var userVos: List<FriendEntity>?
)
