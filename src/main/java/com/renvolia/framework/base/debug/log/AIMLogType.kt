package com.renvolia.framework.base.debug.log

/**
 * A log sink: each level takes a tag and message parts, optionally with a throwable.
 */
interface AIMLogType {
    fun v(tag: String, vararg message: String)
    fun v(tag: String, throwable: Throwable, vararg message: String)
    fun d(tag: String, vararg message: String)
    fun d(tag: String, throwable: Throwable, vararg message: String)
    fun i(tag: String, vararg message: String)
    fun i(tag: String, throwable: Throwable, vararg message: String)
    fun w(tag: String, vararg message: String)
    fun w(tag: String, throwable: Throwable, vararg message: String)
    fun e(tag: String, vararg message: String)
    fun e(tag: String, throwable: Throwable, vararg message: String)
}
