package com.chat.uikit.utils

/**
 * The steps of one request as a screen shows them: loading (a progress, or -1 when unknown), then
 * its result or its error.
 */
interface StateCallback<T> {
    fun onLoading(progress: Float)
    fun onSuccess(value: T)
    fun onFailure(throwable: Throwable)
}
