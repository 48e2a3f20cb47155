/*
 * Checks and runs wearable app setup, reporting completion through a Boolean callback.
 */
package com.renvolia.framework.base.wearable

interface AIMWearableAppInitHandler {

    fun isInitialised(): Boolean

    fun initialise(initialisationComplete: (Boolean) -> Unit)
}
