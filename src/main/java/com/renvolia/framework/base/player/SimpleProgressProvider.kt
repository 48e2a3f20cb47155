/*
 * Progress provider that does nothing: callbacks are ignored, polling never starts and the update
 * interval always reads 0, whatever is set.
 */
package com.renvolia.framework.base.player

/**
 * - No-op [AIMProgressProviderType]
 */
class SimpleProgressProvider : AIMProgressProviderType {
    override fun addProgressCallback(callback: AIMProgressCallback) {}
    override fun removeProgressCallback(callback: AIMProgressCallback) {}
    override fun pollForPosition() {}
    override fun stopPollingForPosition() {}
    override var updateIntervalMs: Long
        get() = 0
        set(_) {}
}
