/*
 * An OkHttp interceptor that signs each outgoing request and adds session and device headers
 * before passing it on. A signature is built from the request's parameters plus a millisecond
 * timestamp. Identity values come from stored configuration and the login cache. The request also
 * gets a fixed Content-Type. All headers are logged with credentials masked before the request
 * proceeds.
 */
package com.raldador.cutepet.net.interceptor

import com.raldador.cutepet.umeng.UMengHelper
import com.raldador.cutepet.user.LoginCache
import com.raldador.cutepet.utils.ChannelUtil
import com.raldador.cutepet.utils.Configs
import com.raldador.cutepet.utils.LogUtil
import com.raldador.cutepet.utils.SignUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.EOFException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response

import okio.Buffer

class HttpInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        val request: Request = chain.request()
        val newBuilder: Request.Builder = request.newBuilder()

        val requestBody = request.body
        val hasRequestBody: Boolean = requestBody != null
        var sign: String = ""
        // The same timestamp string goes into the signature and the "time" header, so both must
        // come from this one value.
        val time = System.currentTimeMillis().toString()
        try {
            // GET requests, form bodies and empty POST bodies are signed with "[]" instead of
            // their contents.
            if ("GET".equals(request.method)) {
                sign = createSign("[]", time)
            } else if ("POST" == request.method && hasRequestBody && requestBody is FormBody) {
                sign = createSign("[]", time)
            } else if ("POST" == request.method && hasRequestBody && requestBody.contentLength() == 0L) {
                sign = createSign("[]", time)
            } else if ("POST" == request.method && hasRequestBody && requestBody.contentLength() > 0L) {
                // The body is copied into a buffer so it can be read as text; the charset falls
                // back to UTF-8 when the content type names none.
                val buffer: Buffer = Buffer()
                requestBody.writeTo(buffer)

                var charset: Charset? = StandardCharsets.UTF_8
                val contentType: MediaType? = requestBody.contentType()
                if (contentType != null) {
                    charset = contentType.charset(StandardCharsets.UTF_8)
                }
                // Bodies that fail the plaintext check leave sign as the empty string.
                if (isPlaintext(buffer) && charset != null) {
                    val requestBodyStr: String = buffer.readString(charset)
                    if (contentType != null && contentType.type.contains("multipart")) {
                        sign = createSign("[]", time)
                    } else {
                        // Only non-multipart text bodies reach here; they are parsed as a flat
                        // JSON object of string values.
                        sign = createSign(requestBodyStr, time)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Missing stored values become "" or a numeric default, for example userId -1 and
        // versionCode 0.
        newBuilder.addHeader("sign", sign)
            .addHeader("time", time)
            .addHeader("appType", "54")
            .addHeader("deviceCode", UMengHelper.getUMidCache() ?: "")
            .addHeader("loginType", Configs.instance.decodeInt("loginType", 0).toString())
            .addHeader("userId", Configs.instance.decodeInt("userId", -1).toString())
            .addHeader("token", LoginCache.getToken() ?: "")
            .addHeader("accessToken", Configs.instance.decodeString("accessToken") ?: "")
            .addHeader("refreshToken", Configs.instance.decodeString("refreshToken") ?: "")
            .addHeader("version", Configs.instance.decodeString("versionName") ?: "")
            .addHeader("versionCode", Configs.instance.decodeLong("versionCode", 0L).toString())
            .addHeader("sys", "2")
            .addHeader("channel", ChannelUtil.getChannel())
        val isMultipart = requestBody?.contentType()?.type?.contains("multipart") ?: false
        // header() replaces any Content-Type already set, so a multipart body is sent as plain
        // "multipart/form-data" and every other body as JSON.
        val signedRequest = newBuilder.header("Content-Type", if (isMultipart) "multipart/form-data" else "application/json; charset=utf-8").build()
        var headersString = ""
        try {
            for (name in signedRequest.headers.names()) {
                // Credentials are masked in the log
                val value = if (name == "token" || name == "accessToken" || name == "refreshToken") "***" else signedRequest.headers[name]
                // Builds a string such as "sign=ab12&&time=1700&&token=***&&".
                headersString += "$name=$value&&"
            }
            LogUtil.d("HttpLog", str = headersString)
        } catch (e: Exception) {}
        return chain.proceed(signedRequest)
    }


    /**
     * Parses the body into a string map, falling back to an empty map when parsing yields null. It
     * then sets "time", overwriting any "time" key from the body, and hands the map to
     * SignUtil.getSign.
     */
    private fun createSign(requestBodyStr: String, time: String): String {
        val gson = Gson()
        val paramsMap = (gson.fromJson<Map<String, String>>(requestBodyStr, object : TypeToken<Map<String, String>>() {
        }.type) ?: HashMap()) as MutableMap<String, String>
        paramsMap["time"] = time
        return SignUtil.getSign(paramsMap)
    }



    companion object {
        /**
         * Inspects at most the first 64 bytes and 16 code points. A control character that is not
         * whitespace, such as a NUL byte, makes it false, and so does a truncated UTF-8 sequence.
         * Text like "{\"a\":1}\n" and an empty buffer both give true.
         */
        fun isPlaintext(buffer: Buffer): Boolean {
            try {
                val prefix =  Buffer()
                // A 10-byte body copies all 10 bytes, while a 200-byte body copies only 64.
                val byteCount = if (buffer.size < 64L) buffer.size else 64L
                buffer.copyTo(prefix, 0, byteCount)
                for (i in 0..15) {
                    if (prefix.exhausted()) {
                        break
                    }
                    val codePoint: Int = prefix.readUtf8CodePoint()
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                return true
            } catch (e: EOFException) {
                return false // Truncated UTF-8 sequence.
            }
        }
    }
}
