/*
 * Keeps one WidgetServerEntity, stored as JSON under a single Configs key, that holds the pet
 * house id and friend id list for each widget size, and mirrors it to the server. Every setter
 * reads the whole entity through getCacheAll, changes one field and writes it back through
 * saveCacheAll. By default, saveCacheAll also starts an upload on an IO coroutine when the user is
 * logged in. Data from the server or from login arrives as Base64-encoded JSON. syncFromServer
 * stores that data and uploads it again, while setupDataWhenNull only fills empty house ids on the
 * LoginInfo and leaves storing it to the caller.
 */
package com.raldador.cutepet.ui.widget.helper

import com.raldador.cutepet.bean.FriendEntity
import com.raldador.cutepet.bean.LoginInfo
import com.raldador.cutepet.bean.WidgetServerEntity
import com.raldador.cutepet.bean.WidgetType
import com.raldador.cutepet.net.HttpMethods
import com.raldador.cutepet.user.LoginCache
import com.raldador.cutepet.utils.Base64Utils
import com.raldador.cutepet.utils.Configs
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * 小组件缓存数据帮助类
 * 注意：
 * 1. 该缓存需要与服务器进行同步
 * 2. 小组件数据会与服务器进行同步
 * */
object WidgetDataHelper {

    /**
     * Resolved on first use, so the HTTP layer is only touched once an upload actually runs.
     */
    private val mApi by lazy { HttpMethods.getInstance().api }

    /**
     * 同步组件信息到服务
     * */
    fun syncWidgetToServer() {
        // Uploads need a session; when logged out, only the local cache changes.
        if (!LoginCache.isLogin()) {
            return
        }
        // A new scope on the IO dispatcher is created for each call, so the caller returns at once
        // and gets no result. Overlapping saves can have several uploads in flight.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val jsonObject = JSONObject()
                var json = ""
                try {
                    // The payload is the cache as read when the coroutine runs, not the entity
                    // handed to saveCacheAll. It is turned into JSON, Base64-encoded and wrapped
                    // as a componentsInfo field, the same form that syncFromServer and
                    // setupDataWhenNull decode.
                    jsonObject.put(
                        "componentsInfo",
                        Base64Utils.encodeToString(Gson().toJson(getCacheAll()))
                    )
                    json = jsonObject.toString()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }

                val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

                // Any network or parse failure is swallowed by the outer catch.
                val res = mApi.saveWidgetInfo(body)
                res.isOk()

            } catch (_: Exception) {
            }

        }
    }

    /**
     * 同步服务器的信息
     * */
    fun syncFromServer(entityStr: String) {
        try {
            // entityStr must be Base64 of the entity's JSON; if decoding or parsing throws, the
            // cache stays as it was. On success the whole cache is replaced and then uploaded
            // again, because saveCacheAll syncs by default.
            val wgtServer = Gson().fromJson(
                Base64Utils.decodeToString(entityStr),
                WidgetServerEntity::class.java,
            )
            saveCacheAll(wgtServer)
        } catch (_: Exception) {
        }
    }

    /**
     * 如果小组件信息为空，则填充默认数据
     * @return 小组件数据是否有更改
     * */
    fun setupDataWhenNull(info: LoginInfo?): Boolean {
        // Returns true only when a house id was filled in and the re-encoded string differs from
        // what LoginInfo already held.
        if (info == null) {
            return false
        }
        var isChanged = false
        try {
            // A null parse result falls back to an empty entity, so the defaults can still be
            // filled.
            val wgtInfo = Gson().fromJson(
                Base64Utils.decodeToString(info.componentsInfo),
                WidgetServerEntity::class.java,
            ) ?: WidgetServerEntity()

            val houseId = info.user?.houseId
            // Without a houseId nothing is filled. Otherwise each size with no house yet gets the
            // user's own house: small=5, medium=null, large=null with houseId=9 becomes 5, 9, 9,
            // and isChanged is true.
            houseId?.let {
                if (wgtInfo.smallHouses == null) {
                    wgtInfo.smallHouses = it
                    isChanged = true
                }
                if (wgtInfo.mediumHouses == null) {
                    wgtInfo.mediumHouses = it
                    isChanged = true
                }
                if (wgtInfo.largeHouses == null) {
                    wgtInfo.largeHouses = it
                    isChanged = true
                }
            }
            val newWgtStr = Base64Utils.encodeToString(Gson().toJson(wgtInfo))
            if (isChanged) {
                // The re-encoded string can equal the stored one exactly, and then no change is
                // reported. Otherwise the new string is written back onto info, and persisting it
                // is left to the caller.
                if (newWgtStr == info.componentsInfo) {
                    isChanged = false
                } else {
                    info.componentsInfo = newWgtStr
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isChanged
    }

    /**
     * 保存widget缓存
     * */
    fun saveCacheAll(entity: WidgetServerEntity, syncServer: Boolean = true) {
        // Every save overwrites the full entity, then uploads it when logged in and syncServer is
        // true.
        Configs.instance.encode("key_widget_all_cache", Gson().toJson(entity))
        if (syncServer) syncWidgetToServer()
    }

    /**
     * 获取widget缓存
     * */
    fun getCacheAll(): WidgetServerEntity {
        // A null or empty stored string parses to null, which becomes a new empty entity. Callers
        // therefore always get a non-null object they can change and save back.
        val cacheStr = Configs.instance.decodeString("key_widget_all_cache")
        val cacheBean =
            Gson().fromJson(cacheStr, WidgetServerEntity::class.java)

        return cacheBean ?: WidgetServerEntity()
    }

    /**
     * 获取好友列表
     * */
    fun getFriendsByType(wgtType: WidgetType): List<Int>? {
        // Only the three STATE_* types map to friend lists; every other type, including the PET_*
        // types, gives null.
        val entity = getCacheAll()
        return when (wgtType) {
            WidgetType.STATE_SMALL -> {
                entity.smallFriendIds
            }
            WidgetType.STATE_MIDDLE -> {
                entity.mediumFriendIds
            }
            WidgetType.STATE_BIG -> {
                entity.largeFriendIds
            }
            else -> {
                null
            }
        }
    }

    /**
     * 保存好友列表
     * */
    fun saveFriendByType(wgtType: WidgetType, friendList: List<FriendEntity>) {
        val entity = getCacheAll()
        // Collecting into a set drops friends without an id and repeated ids, while keeping
        // first-seen order: ids 3, null, 7, 3 are stored as [3, 7].
        var resSet = mutableSetOf<Int>()
        friendList.forEach { friend ->
            friend.id?.let {
                resSet.add(it)
            }
        }
        when (wgtType) {
            WidgetType.STATE_SMALL -> {
                entity.smallFriendIds = resSet.toMutableList()
            }
            WidgetType.STATE_MIDDLE -> {
                entity.mediumFriendIds = resSet.toMutableList()
            }
            WidgetType.STATE_BIG -> {
                entity.largeFriendIds = resSet.toMutableList()
            }
            else -> {
            }
        }
        // Saved and uploaded even for a type outside the three STATE_* values; in that case the
        // lists stay as they were.
        saveCacheAll(entity)
    }

    /**
     * 必要时设置默认好友列表
     * */
    fun cacheWgtDataIfNeed(wgtType: WidgetType, friendList: List<FriendEntity>) {
        // Only a null list is filled. An existing list, even an empty one, is kept, and nothing is
        // saved in that case.
        val cacheAllEntity = getCacheAll()
        when (wgtType) {
            WidgetType.STATE_SMALL -> {
                if (cacheAllEntity.smallFriendIds == null) {
                    val finalList = mutableListOf<Int>()
                    friendList.forEach {
                        // return@forEach skips friends without an id. Repeated ids are kept here,
                        // unlike in saveFriendByType.
                        finalList.add(it.id ?: return@forEach)
                    }
                    cacheAllEntity.smallFriendIds = finalList
                    saveCacheAll(cacheAllEntity)
                }
            }
            WidgetType.STATE_MIDDLE -> {
                if (cacheAllEntity.mediumFriendIds == null) {
                    val finalList = mutableListOf<Int>()
                    friendList.forEach {
                        finalList.add(it.id ?: return@forEach)
                    }
                    cacheAllEntity.mediumFriendIds = finalList
                    saveCacheAll(cacheAllEntity)
                }
            }
            WidgetType.STATE_BIG -> {
                if (cacheAllEntity.largeFriendIds == null) {
                    val finalList = mutableListOf<Int>()
                    friendList.forEach {
                        finalList.add(it.id ?: return@forEach)
                    }
                    cacheAllEntity.largeFriendIds = finalList
                    saveCacheAll(cacheAllEntity)
                }
            }
            else -> {
            }
        }
    }

    /**
     * 保存widget小组件宠物id
     * */
    fun savePetWgtSmall(id: Int?, syncServer: Boolean = true) {
        // Always written locally; uploaded only when syncServer is true.
        val entity = getCacheAll()
        entity.smallHouses = id
        saveCacheAll(entity, syncServer)
    }

    /**
     * 保存widget小组件的宠物id
     * */
    fun savePetWgtMiddle(id: Int?, syncServer: Boolean = true) {
        // Same read-modify-write as the small variant; passing null clears the medium house id.
        val entity = getCacheAll()
        entity.mediumHouses = id
        saveCacheAll(entity, syncServer)
    }

    /**
     * 保存widget小组件的宠物id
     * */
    fun savePetWgtBig(id: Int?, syncServer: Boolean = true) {
        val entity = getCacheAll()
        entity.largeHouses = id
        saveCacheAll(entity, syncServer)
    }

    /**
     * 通过小组件类型，获取所存储的宠物id
     * */
    fun getPetIdByType(wgtType: WidgetType): Int? {
        // Only the PET_* types are answered; STATE_* and all other types give null.
        if (wgtType == WidgetType.PET_SMALL) {
            return getPetSmall()
        }
        if (wgtType == WidgetType.PET_MIDDLE) {
            return getPetMiddle()
        }
        if (wgtType == WidgetType.PET_BIG) {
            return getPetBig()
        }
        return null
    }

    /**
     * 小组件宠物id（小）
     * */
    fun getPetSmall(): Int? {
        // Each getter reloads and reparses the whole cache, so it sees the latest write at the
        // cost of a full JSON parse per call.
        val entity = getCacheAll()
        return entity.smallHouses
    }

    /**
     * 小组件宠物id（中）
     * */
    fun getPetMiddle(): Int? {
        val entity = getCacheAll()
        return  entity.mediumHouses
    }

    /**
     * 小组件宠物id（大）
     * */
    fun getPetBig(): Int? {
        val entity = getCacheAll()
        return  entity.largeHouses
    }

    /**
     * 小组件好友列表id（小）
     * */
    fun getFriendListWgtSmall(): List<Int>? {
        val entity = getCacheAll()
        return entity.smallFriendIds
    }

    /**
     * 小组件好友列表id（中）
     * */
    fun getFriendListWgtMiddle(): List<Int>? {
        val entity = getCacheAll()
        return entity.mediumFriendIds
    }

    /**
     * 小组件好友列表id（大）
     * */
    fun getFriendListWgtBig(): List<Int>? {
        val entity = getCacheAll()
        return entity.largeFriendIds
    }

    fun clear() {
        // Replaces the cache with an empty entity and, when logged in, uploads that empty state
        // too.
        saveCacheAll(WidgetServerEntity())
    }
}
