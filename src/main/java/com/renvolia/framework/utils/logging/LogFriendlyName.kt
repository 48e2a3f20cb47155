package com.renvolia.framework.utils.logging

/**
 * The log tag of [any]: its class's simple name, or that of the nearest named enclosing class.
 */
fun getLogFriendlyName(any: Any): String = any.logFriendlyName
