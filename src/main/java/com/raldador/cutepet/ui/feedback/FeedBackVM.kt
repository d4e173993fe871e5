/*
 * Validates feedback text and posts it as JSON to the feedback endpoint, reporting the outcome
 * through successLD or the inherited errorLD. submit runs paramsCheck synchronously. Only when
 * that check passes does it start a launch block, which fills the caller's JSONObject, builds the
 * request body and calls the api.
 */
package com.raldador.cutepet.ui.feedback

import androidx.lifecycle.MutableLiveData
import com.raldador.cutepet.base.BaseViewModel
import com.raldador.cutepet.base.MyException
import com.raldador.cutepet.net.Api
import com.raldador.cutepet.net.HttpMethods
import com.raldador.cutepet.user.LoginCache
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class FeedBackVM : BaseViewModel() {

    val successLD: MutableLiveData<String> by lazy {
        MutableLiveData()
    }

    private val mApi: Api by lazy {
        HttpMethods.getInstance().api
    }

    private fun paramsCheck(content: String?): Boolean {
        if (content.isNullOrEmpty()) {
            errorLD.postValue(MyException(message = "您还没有填写问题"))
            return false
        }
        val contentText = content.trim()
        // Length is measured after trimming, so "  abcd  " counts as 4 and is rejected, though the
        // untrimmed text is what gets sent.
        if (contentText.length < 5) {
            errorLD.postValue(MyException(message = "问题描述不少于5个字"))
            return false
        }
        return true
    }


    /**
     * @param phone Nullable
     **/
     fun submit(jsonObject: JSONObject, content: String?, phone: String?) {

        if (paramsCheck(content).not()) return

        launch({
            var json = ""
            try {
                jsonObject.put("uid", LoginCache.getUserId())
                if (content != null)
                    jsonObject.put("suggest", content)
                if (phone != null)
                    jsonObject.put("contact", phone)
                json = jsonObject.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            // did is read from the same object that was just filled, so it comes from the caller's
            // JSON; an absent key sends an empty string.
            val result = mApi.feedback( body ,jsonObject.optString("did","") )
            if (result.isOk()) {
                // The empty string only signals completion; the observer in FeedbackActivity does
                // not read the value.
                successLD.postValue("")
            } else {
                errorLD.postValue(MyException(result.status, result.msg))
            }
        }, {
            errorLD.postValue(MyException(message = it.message))
        })
    }

}
