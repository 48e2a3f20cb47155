/*
 * Casts to T, returning null instead of throwing on a mismatch.
 */
package com.renvolia.framework.utils.typecheck

inline fun <reified T> safeCast(any: Any?): T? = any as? T
