package com.renvolia.framework.base.resource

/**
 * Config of a resource manager; each manager subclasses it.
 * Empty companion lets extension functions be attached to the type.
 */
open class AIMResourceManagerConfig {
    companion object {}
}
