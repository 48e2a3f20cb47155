package com.renvolia.framework.utils.logging

import com.renvolia.framework.utils.Util

/**
 * Verbose log
 */
internal fun Any.v(vararg message: String) {
    // Every log call is dropped silently while Util.logger is null, so logging before it is set
    // produces no output and no error.
    Util.logger?.v(logFriendlyName, *message)
}

/**
 * Verbose log with [throwable]
 */
internal fun Any.v(throwable: Throwable, vararg message: String) {
    Util.logger?.v(logFriendlyName, throwable, *message)
}

/**
 * Debug log
 */
internal fun Any.d(vararg message: String) {
    Util.logger?.d(logFriendlyName, *message)
}

/**
 * Debug log with [throwable]
 */
internal fun Any.d(throwable: Throwable, vararg message: String) {
    Util.logger?.d(logFriendlyName, throwable, *message)
}

/**
 * Info log
 */
internal fun Any.i(vararg message: String) {
    Util.logger?.i(logFriendlyName, *message)
}

/**
 * Info log with [throwable]
 */
internal fun Any.i(throwable: Throwable, vararg message: String) {
    Util.logger?.i(logFriendlyName, throwable, *message)
}

/**
 * Warning log
 */
internal fun Any.w(vararg message: String) {
    Util.logger?.w(logFriendlyName, *message)
}

/**
 * Warning log with [throwable]
 */
internal fun Any.w(throwable: Throwable, vararg message: String) {
    Util.logger?.w(logFriendlyName, throwable, *message)
}

/**
 * Error log
 */
internal fun Any.e(vararg message: String) {
    Util.logger?.e(logFriendlyName, *message)
}

/**
 * Error log with [throwable]
 */
internal fun Any.e(throwable: Throwable, vararg message: String) {
    Util.logger?.e(logFriendlyName, throwable, *message)
}

/**
 * log friendly name
 */
internal val Any.logFriendlyName: String
    get() = javaClass.logFriendlyName

/**
 * Class.getLogFriendlyName
 */
internal val Class<*>.logFriendlyName: String
    get() {
        // Anonymous and some local classes have an empty simpleName, so the tag falls back to the
        // nearest enclosing class, recursing outward; a top-level class with no name gives
        // "Unknown".
        return if (simpleName.isEmpty()) {
            this.enclosingClass?.logFriendlyName ?: "Unknown"
        } else {
            this.simpleName
        }
    }

/**
 * Debug log tagged with [source]'s name, for calls that name their source explicitly
 */
internal fun d(source: Any, message: String) = source.d(message)

/**
 * Info log tagged with [source]'s name, for calls that name their source explicitly
 */
internal fun i(source: Any, message: String) = source.i(message)
