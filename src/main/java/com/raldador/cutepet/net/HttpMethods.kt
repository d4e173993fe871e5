/*
 * Builds the Retrofit proxies of Api and AdApi and hands them out from one process-wide instance.
 * The main api is created eagerly in init with a logging-plus-HttpInterceptor client against a
 * base URL chosen by debug mode, while the ad-server and ad-log proxies are built lazily on first
 * use, each with its own short-timeout client carrying DeviceHeaderInterceptor. host lets a system
 * property redirect any of these fixed URLs.
 */
package com.raldador.cutepet.net

import com.raldador.cutepet.net.interceptor.HttpInterceptor
import com.raldador.cutepet.net.interceptor.DeviceHeaderInterceptor
import com.raldador.cutepet.ui.debug.DebugHelper
import com.raldador.cutepet.utils.LogUtil

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 描述 :
 * 创建Retrofit对象进行访问设置，并使用单例提供
 */
class HttpMethods private constructor(baseUrl: String) {
    val api: Api
    /**
     * SYNCHRONIZED makes concurrent first callers share one built proxy instead of each building a
     * client.
     */
    private val adServerApi: Api by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Retrofit.Builder()
            .baseUrl(host("http://203.0.113.10/"))
            //增加返回值GSON转换器
            .addConverterFactory(GsonConverterFactory.create())
            .client(createOkClientAdApi())
            .build()
            .create(Api::class.java)
    }


    /**
     * 广告接口的对象
     */
    private val adApi: AdApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Retrofit.Builder()
            .baseUrl(host("http://adlog.example"))
            //增加返回值GSON转换器
            .addConverterFactory(GsonConverterFactory.create())
            .client(createOkClientAdApi())
            .build()
            .create(AdApi::class.java)
    }


    fun getADServerApi(): Api {
        return adServerApi
    }

    /**
     * Each call builds a separate OkHttpClient, so adServerApi and adApi do not share a connection
     * pool.
     */
    private fun createOkClientAdApi(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        //设置CommonPara拦截器;
        builder.addInterceptor(DeviceHeaderInterceptor())
        //设置超时
        builder.connectTimeout(8L, TimeUnit.SECONDS)
        // Ad calls fail fast: 8 s to connect and 5 s per read or write, against the OkHttp 10 s
        // defaults that the main client keeps.
        builder.readTimeout(5L, TimeUnit.SECONDS)
        builder.writeTimeout(5L, TimeUnit.SECONDS)
        //错误重连
        builder.retryOnConnectionFailure(true)
        return builder.build()

    }

    /**
     * ADAPI接口
     */
    fun getADApi(): AdApi {
        return adApi;
    }

    private object SingletonHolder {
        /**
         * The holder object is initialized on first access to INSTANCE, so the debug check runs
         * once and its result is fixed for the process.
         */
        val INSTANCE: HttpMethods = if (DebugHelper.isDebug()) {
            HttpMethods(host("http://192.168.3.185:9991/"))
        } else {
            HttpMethods(host("https://gateway.example/"))
        }
    }

    companion object {
        const val DEFAULT_TYPE = 1

        /**
         * The setting "cutepet.host" (e.g. http://127.0.0.1:8080/), where it is set, takes the place
         * of the scheme and host of each fixed URL; unset, the URL stays as written.
         */
        @JvmStatic
        fun host(url: String): String =
            System.getProperty("cutepet.host")?.let { url.replaceFirst(Regex("^https?://[^/]+/?"), it) } ?: url

        /**
         * @return 获取SingletonHolder单例对象
         */
        @JvmStatic
        fun getInstance(type: Int = DEFAULT_TYPE): HttpMethods {
            // type is ignored; every value returns the same instance.
            return SingletonHolder.INSTANCE
        }
    }


    init {
        //手动创建一个httpClient 并添加拦截器
        val httpClient = OkHttpClient.Builder()

        //响应拦截器
        val logInterceptor = HttpLoggingInterceptor {
            LogUtil.d("HttpLog", str = it)
        }
        // BODY logs headers and full bodies of every request and response through LogUtil.
        logInterceptor.level = HttpLoggingInterceptor.Level.BODY
        httpClient.addInterceptor(logInterceptor)
        // Added after the logger, HttpInterceptor runs inside it: the log shows the request before
        // HttpInterceptor changes it and the response after HttpInterceptor has handled it.
        httpClient.addInterceptor(HttpInterceptor())


        //创建Retrofit对象
        val builder = Retrofit.Builder()
            .client(httpClient.build())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
        val retrofit = builder.build()
        api = retrofit.create(Api::class.java)
    }
}
