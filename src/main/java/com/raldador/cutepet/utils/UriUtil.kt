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
        val keyValues = uri.encodedQuery?.split("&".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
        keyValues?.forEach {
            // Only pairs with one '=' and a non-empty value are kept; "a=" and "a=b=c" are
            // skipped. Decoding after the split keeps an encoded '&' or '=' inside its value.
            val keyValue = it.split("=".toRegex()).dropLastWhile { value -> value.isEmpty() }
            if (keyValue.size == 2) {
                map[Uri.decode(keyValue[0])] = Uri.decode(keyValue[1])
            }
        }
        return map
    }
}
