package com.renvolia.framework.base.authentication

/**
 * Receives the result of an asynchronous authentication task.
 */
interface AIMAuthAsyncTaskCallback<T> {
    fun onComplete(result: T)
}
