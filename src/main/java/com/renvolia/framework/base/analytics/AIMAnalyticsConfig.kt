package com.renvolia.framework.base.analytics

/**
 * Config of an analytics manager; each manager subclasses it.
 * Empty companion lets extension functions be attached to the type.
 */
open class AIMAnalyticsConfig {
    companion object {}
}
