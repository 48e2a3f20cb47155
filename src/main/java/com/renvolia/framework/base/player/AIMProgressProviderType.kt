package com.renvolia.framework.base.player

/**
 * - Handles poll for position and time callbacks
 */
interface AIMProgressProviderType {
    companion object {
        /**
         * One progress callback per second unless updateIntervalMs is changed.
         */
        const val DEFAULT_UPDATE_INTERVAL_MS: Long = 1000
    }

    /**
     * - Add callback for position and time
     */
    fun addProgressCallback(callback: AIMProgressCallback)

    /**
     * - Remove callback for position and time
     */
    fun removeProgressCallback(callback: AIMProgressCallback)

    /**
     * - Start position and time poll
     */
    fun pollForPosition()

    /**
     * - Stop the position and time poll
     */
    fun stopPollingForPosition()

    /**
     * - Update interval for callbacks `MS`
     */
    var updateIntervalMs: Long
}
