/*
 * Stores each house's PetMood as Gson JSON in Configs under the key "pet_mood_" plus the house id.
 * getByHouse reverses this.
 */
package com.raldador.cutepet.ui.widget.widget_provider.provider.petHome

import com.raldador.cutepet.bean.PetMood
import com.raldador.cutepet.utils.Configs
import com.google.gson.Gson

/**
 * 宠物别墅 - 心情值缓存
 */
object PetMoodCache {

    /**
     * 保存指定房屋的心情值
     * @param houseId 房屋ID
     * @param mood 心情值，可为null
     */
    fun saveByHouse(houseId: String?, mood: PetMood?) {
        // Null or empty ids are ignored, so no key ending in a bare prefix is written.
        if (houseId.isNullOrEmpty()) return
        val json = if (mood != null) {
            Gson().toJson(mood)
        } else {
            null
        }
        // A null mood passes null to encode. What that stores is up to Configs.
        Configs.getInstance().encode("pet_mood_$houseId", json)
    }

    /**
     * 获取指定房屋的心情值
     * @param houseId 房屋ID
     * @return PetMood? 心情值，缓存不存在时返回null
     */
    fun getByHouse(houseId: String?): PetMood? {
        if (houseId.isNullOrEmpty()) return null
        val json = Configs.getInstance().decodeString("pet_mood_$houseId", null)
        // A missing or empty stored value returns null before Gson is called.
        if (json.isNullOrEmpty()) return null
        return Gson().fromJson(json, PetMood::class.java)
    }
}
