/*
 * Receives payment outcomes; onError's two parameters separate local failures from server
 * messages.
 */
package com.raldador.cutepet.pay.abs

interface PayListener<T> {
    fun onSuccess(result: T?)
    fun onError(sdkError: String? = null, serverError: String? = null)
}
