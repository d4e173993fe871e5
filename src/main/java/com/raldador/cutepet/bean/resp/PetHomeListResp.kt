/*
 * Lists pet houses together with a default house id and a mood value.
 */
package com.raldador.cutepet.bean.resp

import com.raldador.cutepet.bean.PetHomeEntity
import com.raldador.cutepet.bean.PetMood

data class PetHomeListResp(
    val defaultHouseId: Int,
    val houses: List<PetHomeEntity>?,
    val moodValue: PetMood?
) {
    // 找出含有正在使用的宠物的宠物屋
    fun getPetIsUsed(): PetHomeEntity? {
        // A null houses list, a null voPets list or a null isUsed flag counts as no match, and the
        // first matching house wins.
        return houses?.find { it.voPets?.any { pet -> pet.isUsed == true } == true }
    }

    fun getPetIsSelected(): PetHomeEntity? {
        return houses?.find { it.voPets?.any { pet -> pet.isSelected == true } == true }
    }
}
