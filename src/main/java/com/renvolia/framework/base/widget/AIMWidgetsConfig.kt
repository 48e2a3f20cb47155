package com.renvolia.framework.base.widget

/**
 * Config of a widgets manager; each manager subclasses it.
 * Empty companion lets extension functions be attached to the type.
 */
open class AIMWidgetsConfig {
    companion object {}
}
