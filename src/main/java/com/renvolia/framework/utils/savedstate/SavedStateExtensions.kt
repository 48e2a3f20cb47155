package com.renvolia.framework.utils.savedstate

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Creates a [LifecycleSavedStateContainer] for this owner, using [key] as the SavedState
 * registry key and this owner as both lifecycle owner and saved state registry owner.
 */
fun <T> T.savedStateFor(key: String) where T : LifecycleOwner, T : SavedStateRegistryOwner =
	LifecycleSavedStateContainer(key, this, this)
