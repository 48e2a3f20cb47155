package com.renvolia.framework.base.player

/**
 * Config of a player provider; each provider subclasses it.
 * Empty companion lets extension functions be attached to the type.
 */
open class AIMPlayerProviderConfig {
    companion object {}
}
