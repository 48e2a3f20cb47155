/*
 * Carries a consent event from its source along with an optional Bundle; the init state defaults
 * to UNKNOWN when none is given.
 */
package com.renvolia.framework.base.consent

import android.os.Bundle

class AIMConsentEvent(
        val source : Any,
        val consentEvent: ConsentEvent,
        val consentInitState: ConsentInitState = ConsentInitState.UNKNOWN,
        val data: Bundle? = null
) {

    /**
     * Unlike the value in ConsentEvent, this state value is public.
     */
    enum class ConsentInitState(val state: Int) {
        UNKNOWN(-1),
        NOT_INITIALISED(0),
        INITIALISED(1),
        ERROR(2)
    }

    enum class ConsentEvent(private val event: Int) {
        UNKNOWN(-1),
        INIT(0),
        CONSENT_COMPLETE(1),
        CONSENT_COMPLETE_BLOCK(2)
    }
}
