/*
 * Callback pair that receives either a request's possibly null result or its coded
 * RequestException.
 */
package com.raldador.cutepet.net

/**
 * 业务请求回调
 */
interface RequestListener<T> {

    fun onSuccess(data: T?)

    fun onError(e: RequestException)
}
