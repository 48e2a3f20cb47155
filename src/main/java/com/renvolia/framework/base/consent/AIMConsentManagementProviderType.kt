/*
 * Declares a consent management provider: init and clearDown, checks for whether consent is
 * required or complete, showing or updating preferences, and listener registration.
 */
package com.renvolia.framework.base.consent

interface AIMConsentManagementProviderType {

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
