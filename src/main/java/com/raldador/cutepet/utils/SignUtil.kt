/*
 * Computes the request signature from a parameter map.
 */
package com.raldador.cutepet.utils

import java.security.MessageDigest

object SignUtil {

    /**
     * The "sign" request header: MD5 in lower-case hex over the params sorted by key and joined as
     * "key=value&key=value". The server's own algorithm is not in the project; this digest is this
     * build's choice.
     */
    fun getSign(params: MutableMap<String, String>): String {
        // toSortedMap makes a sorted copy, so params itself is not reordered. Keys sort in natural
        // string order: {b=2, a=1} gives "a=1&b=2". Values are not escaped.
        val text = params.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" }
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { String.format("%02x", it) }
    }
}
