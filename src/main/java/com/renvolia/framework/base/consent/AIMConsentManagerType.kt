/*
 * Declares the same members as the provider type, here for consent managers: init state, init and
 * clearDown, consent checks, showing or updating preferences, and listeners.
 */
package com.renvolia.framework.base.consent

interface AIMConsentManagerType {

    val consentInitState: AIMConsentEvent.ConsentInitState

    fun init()
    fun clearDown()

    fun isConsentRequired(): Boolean
    fun isConsentComplete(): Boolean
    fun showConsentManager()
    fun updateConsentPreferences()

    fun addConsentEventListener(listener: AIMConsentEventListener)
    fun removeConsentEventListener(listener: AIMConsentEventListener)
}
