package com.raldador.cutepet.ui.pushsetting

import com.raldador.cutepet.base.BaseViewModel
import com.raldador.cutepet.net.Api
import com.raldador.cutepet.net.HttpMethods
import com.raldador.cutepet.user.LoginCache
import com.raldador.cutepet.utils.ThreadUtils
import com.raldador.cutepet.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class PushSettingVM : BaseViewModel() {
    private val mApi: Api by lazy { HttpMethods.getInstance().api }

    /**
     * [onFail] runs on the main thread when the server rejects the save or it can't be sent, so the
     * caller can put back the state the server still keeps.
     */
    fun savePushSetting(onFail: () -> Unit) {
        // When not logged in, a failure toast is shown and no request is sent.
        if (!LoginCache.isLogin()) {
            ToastUtils.show("保存失败")
            return
        }
        // The request runs in its own IO scope, not tied to the ViewModel, so it continues after
        // the screen closes.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val jsonObject = JSONObject()
                // If building the JSON throws, json stays empty and the request is still sent.
                var json = ""
                try {
                    jsonObject.put("friendIsOn", LoginCache.getFriendPushState())
                    jsonObject.put("joinIsOn", LoginCache.getJoinPushState())
                    jsonObject.put("statusIsOn", LoginCache.getStatusPushState())
                    jsonObject.put("careIsOn", LoginCache.getCarePushState())
                    jsonObject.put("settingsId", LoginCache.getSettingsId())
                    json = jsonObject.toString()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                val body: RequestBody =
                    json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                // A rejected save, or any network or parsing failure caught below, is told to the
                // user and handed to onFail.
                val result = mApi.saveSetting(body)
                if (!result.isOk()) ThreadUtils.runOnUIThread { ToastUtils.show("保存失败"); onFail() }
            } catch (ignored: Exception) {
                ThreadUtils.runOnUIThread { ToastUtils.show("保存失败"); onFail() }
            }
        }
    }


}
