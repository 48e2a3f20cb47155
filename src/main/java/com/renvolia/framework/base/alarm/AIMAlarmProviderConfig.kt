package com.renvolia.framework.base.alarm

/**
 * Config of an alarm provider; each provider subclasses it.
 * Empty companion lets extension functions be attached to the type.
 */
open class AIMAlarmProviderConfig {
    companion object {}
}
