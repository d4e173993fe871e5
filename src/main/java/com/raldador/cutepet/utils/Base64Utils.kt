/*
 * Converts between UTF-8 text and Base64 using Android's Base64.
 */
package com.raldador.cutepet.utils

import android.util.Base64

object Base64Utils {

    /**
     * UTF-8 text as Base64 without line breaks.
     */
    fun encodeToString(text: String): String {
        return Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }

    /**
     * The UTF-8 text in b64; "" for null or empty input.
     */
    fun decodeToString(b64: String?): String {
        if (b64.isNullOrEmpty()) {
            return ""
        }
        // DEFAULT also accepts line-broken input. Text that is not valid Base64 makes decode throw
        // IllegalArgumentException to the caller.
        return String(Base64.decode(b64, Base64.DEFAULT), Charsets.UTF_8)
    }
}
