/*
 * Base for consent managers that carry a mutable, typed configuration object.
 */
package com.renvolia.framework.base.consent

abstract class AIMConsentManager<CMConfig: AIMConsentManagerConfig>: AIMConsentManagerType {
    abstract var config : CMConfig
}
