package com.raldador.cutepet.net

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The ad-behaviour log service.
 */
interface AdApi {
    /**
     * Uploads one JsonObjectLog event. The server's path is not in the project; "log/upload" is
     * this build's choice.
     */
    @POST("log/upload")
    suspend fun uploadLog(@Body body: RequestBody): Response<Unit>
}
