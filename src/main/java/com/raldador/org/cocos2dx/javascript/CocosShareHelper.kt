/*
 * Turns an incoming intent or Umeng deep-link parameters into pending share data and posts it to
 * the server as an invitation. Data arrives either as a parcelable extra on the intent or through
 * the link listener, which parses link or install parameters. Each path stores the data in the
 * shared shareData field and calls doShareIfNeed, which sends only once privacy consent is cached
 * and the user is logged in. A successful request clears shareData, so a later doShareIfNeed call
 * does nothing, while a failed one keeps the data for another attempt.
 */
package com.raldador.org.cocos2dx.javascript

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.raldador.cutepet.bean.ShareData
import com.raldador.cutepet.net.HttpMethods
import com.raldador.cutepet.user.LoginCache
import com.raldador.cutepet.utils.Configs
import com.raldador.cutepet.utils.PrivacyUtil
import com.raldador.cutepet.utils.ShareDataHelper
import com.raldador.cutepet.utils.ToastUtils
import com.raldador.cutepet.utils.UriUtil
import com.umeng.umlink.MobclickLink
import com.umeng.umlink.UMLinkListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class CocosShareHelper() {

    private var shareIntent: Intent? = null
    /**
     * Pending invite, kept until a request for it succeeds.
     */
    private var shareData: ShareData? = null

    fun saveIntent(intent: Intent?) {
        if(intent != null) {
            this.shareIntent = intent
            intent.getParcelableExtra<ShareData>("shareData")?.let {
                shareData = it
                doShareIfNeed()
            }
        }
    }

    fun doShareIfNeed() {
        if(PrivacyUtil.isCacheAgree() && LoginCache.isLogin()) {
            doShareRequest()
        }
    }

    /**
     * Without a saved intent nothing reaches Umeng, and the stored intent is cleared after either
     * call so it is handled only once.
     */
    fun parseIntentByUMENG(context: Context, intent: Intent? = null) {
        saveIntent(intent)
        this.shareIntent ?: return
        if(!PrivacyUtil.isCacheAgree()) {
            return
        }
        // The flag defaults to true, so only the first run takes the install-parameter path, and
        // it is written false before the call.
        if(Configs.getInstance().decodeBool("is_first_install", true)) {
            Configs.getInstance().encode("is_first_install", false)
            //第一次安装才会处理
            MobclickLink.getInstallParams(context, true, umLinkerListener)
            this.shareIntent = null
        } else {
            MobclickLink.handleUMLinkURI(context, shareIntent?.data, umLinkerListener)
            this.shareIntent = null
        }
    }

    private val umLinkerListener = object : UMLinkListener {
        override fun onLink(path: String, params: HashMap<String, String>) {
            if(!params.isEmpty()) {
                shareData = ShareDataHelper.parseShareData(params)
                doShareIfNeed()
            }
        }

        override fun onInstall(params: HashMap<String, String>, uri: Uri) {
            // Install data is read from the URI's query string, not from the params map.
            val queryMap = UriUtil.getQueryMap(uri)
            if(queryMap.isNullOrEmpty()) {
                return
            }
            shareData = ShareDataHelper.parseShareData(queryMap)
            doShareIfNeed()
        }

        override fun onError(error: String) {
        }
    }

    private fun doShareRequest() {
        shareData ?: return
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val jsonObject = JSONObject()
                var json = ""
                try {
                    jsonObject.put("randomId", shareData?.randomid)
                    jsonObject.put("invitationType", shareData?.invitationType)
                    json = jsonObject.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // If building the JSON fails, json keeps its initial value and that is what gets
                // sent.
                val requestParams: RequestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                // An exception here is caught by the outer try, which leaves shareData set for a
                // later retry.
                val result = HttpMethods.getInstance().api.inviteCreate(requestParams)
                try {
                    if(result.isOk()) {
                        shareData = null
                    } else {
                        // The toast is shown on the main thread because this coroutine runs on IO.
                        withContext(Dispatchers.Main) {
                            ToastUtils.show(result.msg)
                        }
                    }
                } catch (e: Exception) {

                }
            } catch (e: Exception) {

            }
        }
    }
}
