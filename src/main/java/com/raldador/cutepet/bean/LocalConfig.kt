/*
 * Builds a new JSONObject on each call with device and app details: OS release, lowercased model
 * and brand, network state, package name, a cached device id and stored version values. The object
 * keeps no state between calls.
 */
package com.raldador.cutepet.bean

import android.content.Context
import android.os.Build
import com.raldador.cutepet.umeng.UMengHelper
import com.raldador.cutepet.utils.Configs
import com.raldador.cutepet.utils.NetUtil
import java.util.Locale
import org.json.JSONObject

/*
    @description 获取本地配置信息类
*/
object LocalConfig {
    fun getLocalConfig(context: Context): JSONObject {
        var json = JSONObject()
        json.put("gid", "-2")
        json.put("appId", 54)
        json.put("sv", Build.VERSION.RELEASE)
        json.put("pt", Build.MODEL.lowercase(Locale.getDefault()))
        json.put("nt", NetUtil.getNetworkState(context))
        // The "did" key is added only when the cached id is non-null, so the key can be missing
        // from the result.
        var did = UMengHelper.getUMidCache()
        if(did != null) {
            json.put("did", did)
        }

        try {
            // Any exception while reading or converting the stored versionCode is caught, and the
            // key is then left out. A default of 0L is passed, and the Long is narrowed to Int.
            json.put("versionCode", Configs.getInstance().decodeLong("versionCode", 0L).toInt())
        } catch (ex: Exception) {

        }
        // Falls back to an empty string when no versionName is stored.
        json.put("versionName", Configs.getInstance().decodeString("versionName") ?: "")
        json.put("pack", context.packageName)
        json.put("ph", Build.BRAND.lowercase(Locale.getDefault()))
        return json
    }
}
