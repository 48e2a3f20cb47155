package com.renvolia.framework.base.wearable

/**
 * Config of a wearable provider; each provider subclasses it.
 * Empty companion lets extension functions be attached to the type.
 */
open class AIMWearableProviderConfig {
    companion object {}
}
