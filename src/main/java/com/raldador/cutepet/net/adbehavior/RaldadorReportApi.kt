/*
 * Sends ad-behavior events and ad-id lookups to report servers in the background. All the
 * eventReport overloads funnel into the six-argument form. That form fills the shared
 * JsonObjectLog under a lock on its class, turns it into a JSON body and uploads it, logging any
 * failure instead of throwing it. networkLocation fetches the client IP, stores it in Configs
 * under "netIp" and then calls getAdId, which reads it back together with oaid and the Android id.
 * Each call starts its own CoroutineScope on the IO dispatcher, so nothing tied to the caller
 * cancels the work.
 */
package com.raldador.cutepet.net.adbehavior

import android.content.Context

import com.raldador.cutepet.net.HttpMethods
import com.raldador.cutepet.utils.Configs
import com.raldador.cutepet.utils.LogUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONException

object RaldadorReportApi {


    /**
     * The adt values name the ad format, and the ada values below name the stage of the ad that an
     * event reports.
     */
    const val ADT_TYPE_S = "s" //开屏
    const val ADT_TYPE_I = "i" //插屏
    const val ADT_TYPE_B = "b" //横幅
    const val ADT_TYPE_V = "v" //激励视频
    const val ADT_TYPE_F = "f" //信息流

    const val ADA_TYPE_R = "r" //广告请求
    const val ADA_TYPE_O = "o" //展示成功
    const val ADA_TYPE_C = "c" //点击
    const val ADA_TYPE_E = "e" //渲染成功
    const val ADA_TYPE_F = "f" //渲染失败
    const val ADA_TYPE_D = "d" //广告获取成功

    /**
     * Passes null for both adInfo and adError, so neither optional put runs.
     */
    fun eventReport(context: Context, adt: String, ada: String, posId: String) {
        eventReport(context, adt, ada, posId, null, null)
    }

    fun eventReport(context: Context, adt: String, ada: String, posId: String, adError: String?) {
        eventReport(context, adt, ada, posId, null, adError)
    }

    fun eventReportWithAdInfo(
        context: Context,
        adt: String,
        ada: String,
        posId: String,
        adInfo: String?
    ) {
        eventReport(context, adt, ada, posId, adInfo, null)
    }

    /**
     * Returns at once; the JSON building and the upload both happen later on an IO thread.
     */
    fun eventReport(
        context: Context,
        adt: String,
        ada: String,
        posId: String,
        adInfo: String?,
        adError: String?
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The log object is shared: one report at a time fills it and takes its text.
                val body = synchronized(JsonObjectLog::class.java) {
                    val jsonObjectLog = JsonObjectLog.getInstance(context)
                    try {
                        jsonObjectLog.put("ev", "ad")
                        jsonObjectLog.put("adplat", 208)
                        jsonObjectLog.put("adid", posId)
                        jsonObjectLog.put("adt", adt)
                        jsonObjectLog.put("ada", ada)
                        if (adInfo != null) {
                            jsonObjectLog.put("adinfo", adInfo)
                        }
                        if (adError != null) {
                            jsonObjectLog.put("adError", adError)
                        }
                    } catch (e: JSONException) {
                        // A JSON failure is only printed, and the body is still built from
                        // whatever puts succeeded.
                        e.printStackTrace()
                    }
                    LogUtil.d("HttpLog srh", null, "request====$jsonObjectLog")
                    RequestBody.create(
                        "application/json".toMediaTypeOrNull(),
                        jsonObjectLog.toString()
                    )
                }
                val api = HttpMethods.getInstance().getADApi()

                // Any network or server exception from uploadLog reaches the outer catch and is
                // only logged.
                api.uploadLog(body).apply {
                    LogUtil.d("report api", null, "success====$this")
                }
            } catch (e: Exception) {
                LogUtil.d("report api", null, "error====$e")
            }
        }
    }

    fun networkLocation(context: Context?) {
        // A null context returns without starting any request.
        context ?: return
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val api = HttpMethods.getInstance().getADServerApi()
                val resp = api.networkLocation()
                // The IP is stored and the ad-id request started only when the location response
                // is ok.
                if (resp.isOk()) {
                    // getAdId reads this value back under the same "netIp" key.
                    Configs.getInstance().encode("netIp", resp.info?.ip)
                    getAdId(context)
                }
                LogUtil.d("report api", null, "networkLocation success")
            } catch (e: Exception) {
                LogUtil.d("report api", null, "networkLocation error")
            }
        }
    }
    /**
     * Launches a separate coroutine instead of suspending, so networkLocation's coroutine finishes
     * without waiting for the ad-id request.
     */
    private suspend fun getAdId(context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val api = HttpMethods.getInstance().getADServerApi()
                // The third argument is always an empty string, and the user agent comes from the
                // "http.agent" system property.
                val resp = api.getAdId(
                    context.packageName,
                    Configs.getInstance().decodeString("oaid", ""),
                    "",
                    JsonObjectLog.getAndroidId(context),
                    Configs.getInstance().getString("netIp", ""),
                    System.getProperty("http.agent")
                )
                if (resp.isOk()) {
                    LogUtil.d("report api", null, "getAdId success")
                }else{
                    LogUtil.d("report api", null, "getAdId error")
                }
            } catch (e: Exception) {
                LogUtil.d("report api", null, "error====$e")
            }
        }
    }



}
