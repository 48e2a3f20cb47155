package com.renvolia.framework.base.location

/**
 * Config of a location manager; each manager subclasses it.
 * Empty companion lets extension functions be attached to the type.
 */
open class AIMLocationManagerConfig {
    companion object {}
}
