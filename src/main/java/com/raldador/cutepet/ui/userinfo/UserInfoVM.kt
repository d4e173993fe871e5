/*
 * Backs a user-profile screen: its LiveData fields mirror LoginCache, and its network calls change
 * the profile or end the session. A successful avatar upload or profile update writes the returned
 * user data into LoginCache, then calls refresh so the LiveData re-read the cache. Server
 * rejections and thrown errors both reach errorLD as MyException. Logout clears the cache, signals
 * logoutLD and posts an event on the default EventBus.
 */
package com.raldador.cutepet.ui.userinfo

import androidx.lifecycle.MutableLiveData

import com.raldador.cutepet.base.BaseViewModel
import com.raldador.cutepet.base.MyApplication
import com.raldador.cutepet.base.MyException
import com.raldador.cutepet.net.HttpMethods
import com.raldador.cutepet.user.LoginCache
import com.raldador.cutepet.utils.FileUtil
import com.raldador.cutepet.utils.ImageUtil
import com.raldador.org.cocos2dx.javascript.event.CocosEventBus

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class UserInfoVM : BaseViewModel() {
    val idTvLD by lazy { MutableLiveData<String>() }
    val headIconLD by lazy { MutableLiveData<String>() }
    val nickTvLD by lazy { MutableLiveData<String>() }
    val friendTvLD by lazy { MutableLiveData<String>() }
    val sexTvLD by lazy { MutableLiveData<String>() }
    /**
     * Carries only an empty string as a signal; observers react to the post, not to the value.
     */
    val logoutLD by lazy { MutableLiveData<String>() }

    private val mApi by lazy { HttpMethods.getInstance().api }

    /**
     * Uses postValue so it can run from the coroutines below as well as the main thread; userId is
     * turned into text by string concatenation.
     */
    fun refresh() {
        nickTvLD.postValue(LoginCache.nickName)
        idTvLD.postValue("" + LoginCache.userId)
        sexTvLD.postValue(LoginCache.sex)
        headIconLD.postValue(LoginCache.headUrl)
        friendTvLD.postValue(LoginCache.friendCode)
    }


    fun uploadHeadPic(filePath: String?) {
        // Rejects a null, empty or missing path before any file or network work.
        if (filePath.isNullOrEmpty() || !(File(filePath).exists())) {
            errorLD.postValue(MyException(message = "路径获取错误"))
            return
        }

        // A millisecond-timestamp name, also reused as the upload filename of the headSmall part.
        val scaleFileName = "${System.currentTimeMillis()}.jpg"
        val scaleFile = FileUtil.createCacheFile(MyApplication.app, scaleFileName)
        if (scaleFile == null || !scaleFile.exists()) {
            errorLD.postValue(MyException(message = "路径获取错误"))
            return
        }

        launch({
            val originFile = File(filePath)
            // Writes a compressed copy of the original into scaleFile, which is then sent as
            // headSmall.
            ImageUtil.compressImageToFile(originFile, scaleFile, 50000)


            val originBody = RequestBody.create("image/jpeg".toMediaTypeOrNull(), originFile)
            val scaleBody = RequestBody.create("image/jpeg".toMediaTypeOrNull(), scaleFile)
            // headBig sends the uncompressed original under its own fresh timestamp name, so it
            // can differ from scaleFileName.
            val bodyBig = MultipartBody.Part.createFormData("headBig", "${System.currentTimeMillis()}.jpg", originBody)
            val bodySmall = MultipartBody.Part.createFormData("headSmall", scaleFileName, scaleBody)

            val result = mApi.uploadFile(bodyBig, bodySmall)
            if (result.isOk()) {
                val headResp = result.info
                // The new avatar fields are set only when a user is cached; saveUser is called
                // either way.
                LoginCache.loginInfo?.user?.let {
                    it.headBig = headResp?.headBig
                    it.headSmall = headResp?.headSmall
                }
                LoginCache.saveUser(LoginCache.loginInfo?.user)
                refresh()
            } else {
                errorLD.postValue(MyException(result.status, result.msg))
            }
        }, {
            errorLD.postValue(MyException(message = it.message))
        })
    }

    /**
     * Only non-null arguments become JSON keys: userUpdate(sex = 1) sends {"sex":1}, and a call
     * with no arguments sends {}.
     */
    fun userUpdate(nickName: String? = null, sex: Int? = null, head: String? = null) {
        launch({
            val jsonObject = JSONObject()
            var json = ""
            try {
                nickName?.let {
                    jsonObject.put("nickName", it)
                }
                sex?.let {
                    jsonObject.put("sex", it)
                }
                head?.let {
                    jsonObject.put("head", it)
                }
                json = jsonObject.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val result = mApi.userUpdate(requestBody)
            if (result.isOk()) {
                // Replaces the cached user with the server's copy rather than merging the
                // arguments locally.
                LoginCache.saveUser(result.info?.user)

                refresh()
            } else {
                errorLD.postValue(MyException(result.status, result.msg))
            }
        }, {
            errorLD.postValue(MyException(message = it.message))
        }, {
            // This third block posts false to loadingLD; uploadHeadPic passes no such block.
            loadingLD.postValue(false)
        })
    }

    fun logout() {
        launch({
            val result = mApi.logout()
            if (result.isOk()) {
                // The cache is cleared before logoutLD fires, so observers see a logged-out state.
                LoginCache.logout()
                logoutLD.postValue("")

                val event = CocosEventBus()
                // Subscribers to CocosEventBus on the default bus receive this event with type 5.
                event.type = 5
                EventBus.getDefault().post(event)
            } else {
                errorLD.postValue(MyException(result.status, result.msg))
            }
        }, {
            errorLD.postValue(MyException(message = it.message))
        }, {
            loadingLD.postValue(false)
        })
    }

}
