/*
 * Adds device headers to every outgoing OkHttp request (the cached UMeng id twice, a fixed
 * versionCode and the saved sub-channel), then sends the copy down the chain.
 */
package com.raldador.cutepet.net.interceptor

import com.raldador.cutepet.umeng.UMengHelper
import com.raldador.cutepet.utils.ChannelUtil

import okhttp3.Interceptor
import okhttp3.Response

class DeviceHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // newBuilder copies the request, because OkHttp requests are immutable.
        val builder = chain.request().newBuilder()
        // "did" and "umid" both carry the cached UMeng id, or an empty string when none is cached.
        builder.addHeader("did", UMengHelper.getUMidCache() ?: "")
            .addHeader("umid", UMengHelper.getUMidCache() ?: "")
            .addHeader("versionCode", "55")
            .addHeader("subChannel", ChannelUtil.getChannel())
        return chain.proceed(builder.build())
    }
}
