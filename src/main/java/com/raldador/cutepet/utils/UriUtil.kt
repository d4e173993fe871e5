package com.raldador.cutepet.utils

import android.net.Uri
import java.util.HashMap

object UriUtil {

    fun getQueryMap(uri: Uri?): HashMap<String, String>? {
        // Returns null rather than an empty map when there is no query string.
        if (uri == null || uri.query.isNullOrEmpty()) {
            return null
        }
        val map = HashMap<String, String>()
        val keyValues = uri.query?.split("&".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
        keyValues?.forEach {
            // Only pairs with one '=' and a non-empty value are kept; "a=" and "a=b=c" are
            // skipped.
            val keyValue = it.split("=".toRegex()).dropLastWhile { value -> value.isEmpty() }
            if (keyValue.size == 2) {
                map[keyValue[0]] = keyValue[1]
            }
        }
        return map
    }
}
