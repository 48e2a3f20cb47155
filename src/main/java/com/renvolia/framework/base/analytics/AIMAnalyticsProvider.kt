/*
 * Base for one analytics destination, generic over a config type that subclasses expose as a
 * mutable property.
 */
package com.renvolia.framework.base.analytics

abstract class AIMAnalyticsProvider<PConfig: AIMAnalyticsProviderConfig>: AIMAnalyticsProviderType {
    abstract var config: PConfig
}
