/*
 * Sends a join-house request and reports the outcome through LiveData. reqJoinHouse builds a JSON
 * body from the entered id with a fixed invitationType of 2 and sends it through the shared
 * HttpMethods api. On success, joinHouseLD receives the success text. A non-OK result or a thrown
 * failure goes to errorLD as a MyException.
 */
package com.raldador.cutepet.ui.person

import androidx.lifecycle.MutableLiveData
import com.raldador.cutepet.base.BaseViewModel
import com.raldador.cutepet.base.MyException
import com.raldador.cutepet.net.HttpMethods
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class PersonVM : BaseViewModel() {

    /**
     * Created on first access. PersonActivity observes it and toasts each posted string.
     */
    val joinHouseLD: MutableLiveData<String> by lazy { MutableLiveData() }

    private val mApi by lazy {
        HttpMethods.getInstance().api
    }

    fun reqJoinHouse(houseId: String) {
        // The error block handles exceptions and the complete block clears the loading flag.
        // Server-side failures are reported separately below.
        launch(block = {
            val jsonObject = JSONObject()
            var json = ""
            try {
                // The entered id is sent unchanged under the key randomId.
                jsonObject.put("randomId", houseId)
                jsonObject.put("invitationType", 2)
                json = jsonObject.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            val result = mApi.inviteHouse(requestBody)
            if (result.isOk()) {
                // postValue is used because it can be called from any thread.
                joinHouseLD.postValue("申请发送成功")
            } else {
                // A non-OK response carries the server's status and msg into errorLD, so it shows
                // like a thrown failure.
                errorLD.postValue(MyException(result.status, result.msg))
            }

        }, error = {
            errorLD.postValue(MyException(message = it.message))
        }, complete = {
            loadingLD.postValue(false)
        })
    }

}
