/*
 * Base for consent providers that hold a mutable configuration of the provider config type.
 */
package com.renvolia.framework.base.consent

abstract class AIMConsentProvider<CMConfig: AIMConsentManagementProviderConfig>: AIMConsentManagementProviderType {
    abstract var config : CMConfig
}
