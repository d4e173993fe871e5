/*
 * Posts a game reward to the server as a JSON body and reports the outcome through LiveData. On an
 * OK response the caller's type is posted to typeLD. A non-OK response or a thrown exception goes
 * to the base class's errorLD instead.
 */
package com.raldador.cutepet.ui.web

import androidx.lifecycle.MutableLiveData

import com.raldador.cutepet.base.BaseViewModel
import com.raldador.cutepet.base.MyException
import com.raldador.cutepet.net.Api
import com.raldador.cutepet.net.HttpMethods

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

class WebVM : BaseViewModel() {

    /**
     * Observers receive the type argument of whichever gameReward call succeeded.
     */
    val typeLD: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    private val mApi: Api by lazy { HttpMethods.getInstance().api }


    /**
     * The type argument is never sent to the server and comes back only through typeLD.
     */
    fun gameReward(businessType: Int, gameId: Int, coinNumber: Int, businessId: Int,type: Int) {
        launch(
            { // 理论上同步代码
                val jsonObject = JSONObject()
                var json = ""
                try {
                    jsonObject.put("businessType", businessType)
                    jsonObject.put("gameId", gameId)
                    jsonObject.put("coinNumber", coinNumber)
                    jsonObject.put("businessId", businessId)
                    json = jsonObject.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                val response = mApi.gameReward(body)
                // For a non-OK response, the server's status and msg are wrapped in MyException
                // rather than thrown.
                if (response.isOk) {
                    typeLD.postValue(type)
                } else {
                    errorLD.postValue(MyException(response.status, response.msg))
                }
            },
            { // 捕获异常
                // Exceptions thrown in the first block reach the same errorLD, but they carry only
                // their message and no status.
                errorLD.postValue(MyException(message = it.message))
            },
            {},
        )
    }
}
