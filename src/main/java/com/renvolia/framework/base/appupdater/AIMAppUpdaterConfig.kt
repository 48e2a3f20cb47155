package com.renvolia.framework.base.appupdater

/**
 * Config of an app updater; each updater subclasses it.
 * Empty companion lets extension functions be attached to the type.
 */
open class AIMAppUpdaterConfig {
    companion object {}
}
