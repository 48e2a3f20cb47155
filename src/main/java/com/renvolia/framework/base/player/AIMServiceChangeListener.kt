package com.renvolia.framework.base.player

/**
 * - Notify above for service change
 */
interface AIMServiceChangeListener {
    /**
     * Called when the selected service changes. onSourceChanged reports a change of source within
     * it.
     */
    fun onServiceChanged(to: AIMServiceType)
    fun onSourceChanged(to: AIMSourceType)
}
