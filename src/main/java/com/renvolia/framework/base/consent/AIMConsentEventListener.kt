/*
 * Callback through which listeners receive consent events.
 */
package com.renvolia.framework.base.consent

interface AIMConsentEventListener {

    fun consentEventReceived(evt : AIMConsentEvent)

}
