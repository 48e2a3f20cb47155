package com.renvolia.framework.utils.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner

/**
 * A [Bundle] that survives the owner being recreated: it is saved in the owner's SavedState
 * registry under [key] and restored from it once the owner is created again.
 */
class LifecycleSavedStateContainer(
    private val key: String,
    lifecycleOwner: LifecycleOwner,
    private val registryOwner: SavedStateRegistryOwner
) : SavedStateRegistry.SavedStateProvider {

    /**
     * The state kept for the owner; callers put and read their values here.
     */
    val state = Bundle()

    init {
        registryOwner.savedStateRegistry.registerSavedStateProvider(key, this)
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE ->
                    registryOwner.savedStateRegistry.consumeRestoredStateForKey(key)?.let { state.putAll(it) }
                Lifecycle.Event.ON_DESTROY ->
                    registryOwner.savedStateRegistry.unregisterSavedStateProvider(key)
                else -> {}
            }
        })
    }

    override fun saveState(): Bundle = Bundle(state)
}
