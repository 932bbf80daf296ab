/*
 * Callback for API calls with one failure hook and two success hooks, one of which also carries a
 * remaining count.
 */
package com.evrabex.cloud

import java.util.concurrent.ExecutionException

interface CloudCallback<T> {
    fun onApiFailure()
    @Throws(InterruptedException::class, ExecutionException::class)
    fun onApiSuccess(responseData: T?)

    @Throws(InterruptedException::class, ExecutionException::class)
    fun onApiSuccess(responseData: T?, remainingCount : Int?)
}
