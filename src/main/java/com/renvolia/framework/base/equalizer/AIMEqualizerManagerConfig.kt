package com.renvolia.framework.base.equalizer

/**
 * Config of an equalizer manager; each manager subclasses it.
 * Empty companion lets extension functions be attached to the type.
 */
open class AIMEqualizerManagerConfig {
    companion object {}
}
