/*
 * Backs the widget setup screen: it loads pets or friends from the server, keeps the current
 * choice for one widget type, and stores that choice through WidgetDataHelper keyed by that type.
 * initData must run first, because every cache read and write uses wgtType, and while it is
 * INVALID pet caching does nothing. Server calls run in launch blocks and post their results to
 * the LiveData fields. An error response posts to errorLD, except in the friend list request.
 * saveWidgetSet then asks WidgetHelper to pin the chosen widget, passing the selection as JSON.
 */
package com.raldador.cutepet.ui.widget.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.raldador.cutepet.base.BaseViewModel
import com.raldador.cutepet.base.MyException
import com.raldador.cutepet.bean.FriendEntity
import com.raldador.cutepet.bean.PetHomeEntity
import com.raldador.cutepet.bean.WidgetFriendEntity
import com.raldador.cutepet.bean.WidgetType
import com.raldador.cutepet.net.Api
import com.raldador.cutepet.net.HttpMethods
import com.raldador.cutepet.ui.widget.helper.WidgetDataHelper
import com.raldador.cutepet.ui.widget.helper.WidgetHelper
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class WidgetSetVM : BaseViewModel() {
    val petHomeListLD by lazy { MutableLiveData<List<PetHomeEntity>>() }
    val friendListLD by lazy { MutableLiveData<List<FriendEntity>>() }
    val selPetLD by lazy { MutableLiveData<PetHomeEntity>() }
    val widgetCourseLD by lazy { MutableLiveData<String>() }
    val selFriendLD by lazy { MutableLiveData<List<FriendEntity>>() }
    val selFriendDetailLD by lazy { MutableLiveData<List<WidgetFriendEntity>>() }
    // 当前选择的宠物
    private var petHome: PetHomeEntity? = null
    private val mApi: Api by lazy { HttpMethods.getInstance().api }
    private var wgtType = WidgetType.INVALID

    /**
     * For pet types this posts the pet held in memory, which is null unless one was set earlier.
     * For state types it fetches details for the friend ids already cached for this type.
     */
    fun initData(wgtType: WidgetType) {
        this.wgtType = wgtType
        when (wgtType) {
            WidgetType.PET_SMALL,
            WidgetType.PET_MIDDLE,
            WidgetType.PET_BIG -> {
                selPetLD.postValue(petHome)
            }
            WidgetType.STATE_SMALL,
            WidgetType.STATE_MIDDLE,
            WidgetType.STATE_BIG -> {
                reqFriendListDetail()
            }
            else -> {

            }
        }
    }

    fun getSelPetHome(): PetHomeEntity? = petHome

    // 1. 外部点击选择宠物
    // 2. 加载缓存的宠物
    fun setSelPetHome(petHomeEntity: PetHomeEntity?, syncServer: Boolean = true) {
        petHome = petHomeEntity
        // reqPetHomeList passes false here when it restores the cached pet from the server list. A
        // null pet is still passed on, so a null id is cached.
        cacheSelPetHome(petHomeEntity?.id, syncServer)
        selPetLD.postValue(petHome)
    }

    // 缓存所选宠物的id
    private fun cacheSelPetHome(id: Int?, syncServer: Boolean = true) {
        when (wgtType) {
            WidgetType.PET_SMALL -> {
                WidgetDataHelper.savePetWgtSmall(id, syncServer)
            }
            WidgetType.PET_MIDDLE -> {
                WidgetDataHelper.savePetWgtMiddle(id, syncServer)
            }
            WidgetType.PET_BIG -> {
                WidgetDataHelper.savePetWgtBig(id, syncServer)
            }
            else -> {

            }
        }
    }

    /**
     * A null list is saved as empty but posted as null. The detail request that follows returns
     * early when no ids remain cached.
     */
    fun setSelFriend(friendList: List<FriendEntity>?) {
        WidgetDataHelper.saveFriendByType(wgtType, friendList ?: ArrayList())
        selFriendLD.postValue(friendList)
        reqFriendListDetail()
    }

    fun requestData(type: Int) {
        when {
            WidgetType.isWidgetPet(type) -> {
                reqPetHomeList(true)
            }
            WidgetType.isWidgetState(type) -> {
                reqFriendList()
            }
        }
    }

    /**
     * 请求宠物拍脸信息
     * @param isAll 是否获取所有的宠物
     */
    private fun reqPetHomeList(isAll: Boolean) {
        launch {
            var json = ""
            try {
                val jsonObj = JSONObject()
                // queryType is 0 for all pets and 1 otherwise. requestData always asks for all
                // pets.
                jsonObj.put("queryType" ,if (isAll)0 else 1)
                json = jsonObj.toString()
            }catch (e:Exception){
                e.printStackTrace()
            }
            val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val result = mApi.petHomeList(requestBody)
            if (result.isOk) {
                val resp = result.info
                val list = resp?.houses
                if (!list.isNullOrEmpty()) {
                    // 获取该宠物信息
                    val petId = WidgetDataHelper.getPetIdByType(wgtType)
                    // This runs only when this widget type has a cached pet id. If the id is not
                    // in the list, selPet stays null and the selection is cleared without syncing.
                    petId?.also { id ->
                        var selPet: PetHomeEntity? = null
                        for (pet in list) {
                            if (id == pet.id) {
                                selPet = pet
                                break
                            }
                        }
                        setSelPetHome(selPet, false)
                    }
                }
                // The list is posted even when it is null or empty.
                petHomeListLD.postValue(list)
            } else {
                errorLD.postValue(MyException(result.status, result.msg))
            }
        }
    }

    /**
     * 请求好友列表
     */
    private fun reqFriendList() {
        launch {
            val result = mApi.friendList()
            if (result.isOk) {
                val resp = result.info
                val friendList = resp?.userVos
                // 1. 如果本地未缓存列表则进行缓存
                if (!friendList.isNullOrEmpty()) {
                    WidgetDataHelper.cacheWgtDataIfNeed(wgtType, friendList)
                    // 2. 获取widgetType对应的好友id列表
                    val selListIds = WidgetDataHelper.getFriendsByType(wgtType)
                    val selFriendList = ArrayList<FriendEntity>()
                    // toMutableList copies the list but not its elements. Setting isSelect below
                    // changes the same objects that friendListLD receives.
                    val targetList = friendList.toMutableList()
                    if (!selListIds.isNullOrEmpty()) {
                        // 3. 获取到好友列表friendList后, 更改已选择好友的状态
                        for (selId in selListIds) {
                            // find returns the first friend with a matching id. Ids with no match
                            // in the server list are dropped, and selFriendList follows the order
                            // of the cached ids. For example, cached ids [7, 3] with friends [3,
                            // 5] give [3].
                            targetList.find {
                                selId == it.id
                            }?.apply {
                                isSelect = true
                                selFriendList.add(this)
                            }
                        }
                        // 更新选中的记录
                        setSelFriend(selFriendList)
                        reqFriendListDetail()
                    }
                }
                // The friend list is posted even when it is null or empty. A failed result posts
                // nothing here, not even an error.
                friendListLD.postValue(friendList)
            }
        }
    }

    /**
     * 请求小组件好友的详细信息
     */
    private fun reqFriendListDetail() {
        val idList = WidgetDataHelper.getFriendsByType(wgtType)
        // When no friends are cached for this type, no request is sent and selFriendDetailLD keeps
        // its old value.
        if (idList.isNullOrEmpty()) {
            return
        }
        launch {
            var json = ""
            try {
                val jsonObj = JSONObject()
                val idArray = JSONArray()
                for (id in idList){
                    idArray.put(id)
                }
                // Asking for page 1 with size 999 fetches all selected friends in one page.
                jsonObj.put("page",1)
                jsonObj.put("size", 999)
                jsonObj.put("friendIds",idArray)
                json = jsonObj.toString()
            }catch (e:Exception){
                e.printStackTrace()
            }
            val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val result = mApi.widgetFriendList(requestBody)
            if (result.isOk) {
                val resp = result.info
                selFriendDetailLD.postValue(resp?.pageItems)
            } else {
                errorLD.postValue(MyException(result.status, result.msg))
            }
        }
    }

    /**
     * State widgets carry the given friend as JSON, and pet widgets carry the pet held in memory.
     * Gson writes "null" when that value is null. When addWidgetDesktop returns false, an empty
     * string is posted to widgetCourseLD. A widgetType that is neither kind does nothing.
     */
    fun saveWidgetSet(context: Context, widgetType: Int, friend: FriendEntity? = null) {
        when {
            WidgetType.isWidgetState(widgetType) -> {
                val result = WidgetHelper.addWidgetDesktop(
                    context,
                    WidgetType.getProviderByType(widgetType),
                    widgetType,
                    extraData = Gson().toJson(friend)
                )
                if (!result) {
                    widgetCourseLD.postValue("")
                }
            }
            WidgetType.isWidgetPet(widgetType) -> {
                val result = WidgetHelper.addWidgetDesktop(
                    context,
                    WidgetType.getProviderByType(widgetType),
                    widgetType,
                    extraData = Gson().toJson(petHome)
                )
                if (!result) {
                    widgetCourseLD.postValue("")
                }
            }
        }
    }

    /**
     * This returns a new copy of the last posted list, or null if nothing has been posted yet.
     */
    fun getPetHomeList(): ArrayList<PetHomeEntity>? {
        return petHomeListLD.value?.let { ArrayList(it) }
    }

    fun getFriendList(): ArrayList<FriendEntity>? {
        return friendListLD.value?.let { ArrayList(it) }
    }
}
