package com.renvolia.framework.base.location

/**
 * Config of a location provider; each provider subclasses it.
 * Empty companion lets extension functions be attached to the type.
 */
open class AIMLocationProviderConfig {
    companion object {}
}
