/*
 * Null-tolerant strict comparisons for Int and Long: any null operand gives false, as do equal
 * values, so null.isGreaterThan(1) and 2.isLessThan(2) are both false.
 */
package com.renvolia.framework.utils.primative

fun Int?.isGreaterThan(other: Int?): Boolean {

    if (this == null || other == null) return false

    return this > other

}

fun Int?.isLessThan(other: Int?): Boolean {

    if (this == null || other == null) return false

    return this < other

}

fun Long?.isGreaterThan(other: Long?): Boolean {

    if (this == null || other == null) return false

    return this > other

}

fun Long?.isLessThan(other: Long?): Boolean {

    if (this == null || other == null) return false

    return this < other

}
