/*
 * Callers of SDKHttpUtils.post, such as PaymentApi, receive the server's answer through it.
 */
package com.torrelia.login

/**
 * Result of a server call: the whole response on success, the server's code and message on failure.
 */
interface ResponseCallback<T> {
    fun onSuccess(result: T)

    fun onFailed(error: CodedException)
}
