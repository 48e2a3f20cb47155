/*
 * Empty, open base for consent management provider configuration, whose empty companion can take
 * extension functions.
 */
package com.renvolia.framework.base.consent

open class AIMConsentManagementProviderConfig {
    companion object {}
}
