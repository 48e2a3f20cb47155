package com.renvolia.framework.base.core.lifecycle

/**
 * Simple interface for managing fragment lifecyle callbacks
 */
interface AIMFragmentLifecycleManager {

    /**
     * Callbacks added here receive fragment events; remove them to avoid holding references.
     */
    fun addFragmentLifeCycleCallback(callback: AIMLifecycleCallbacks)

    fun removeFragmentLifeCycleCallback(callback: AIMLifecycleCallbacks)

    /**
     * Call this in order to clear down any references that may cause memory leaks.
     */
    fun clearDown()
}
