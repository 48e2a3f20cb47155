package com.renvolia.framework.base.analytics

/**
 * Config of an analytics provider; each provider subclasses it.
 * Empty companion lets extension functions be attached to the type.
 */
open class AIMAnalyticsProviderConfig {
    companion object {}
}
