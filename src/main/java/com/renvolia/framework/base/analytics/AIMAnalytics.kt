/*
 * Base for the analytics front end, generic over a config type that subclasses expose as a mutable
 * property.
 */
package com.renvolia.framework.base.analytics

abstract class AIMAnalytics<PConfig: AIMAnalyticsConfig>: AIMAnalyticsType {
    abstract var config: PConfig
}
