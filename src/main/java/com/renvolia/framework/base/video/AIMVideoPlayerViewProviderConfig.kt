package com.renvolia.framework.base.video

/**
 * The Video Player View Provider configuration implementation class
 *
 * @property[handleRetries] Determine if the View Provider should handle any retries
 * @property[retryDelayMs] The millisecond configuration of the delay before triggering a retry
 * @property[maxRetryCount] The number of retry attempts to make after a failure
 */
abstract class AIMVideoPlayerViewProviderConfig(
    open var handleRetries: Boolean = true,
    open var retryDelayMs: Long = DEFAULT_RETRY_DELAY,
    open var maxRetryCount: Int = DEFAULT_MAX_RETRY_COUNT
) {
    /**
     * By default a failed playback is retried up to 3 times, 1000 ms apart, giving about 3 seconds
     * of delay in all.
     */
    companion object {

        /**
         * The default delay, in milliseconds, before a retry
         */
        const val DEFAULT_RETRY_DELAY = 1000L
        /**
         * The default retry attempts to execute
         */
        const val DEFAULT_MAX_RETRY_COUNT = 3

    }
}
