/*
 * Parses the string with a new DateTimeManager in the default locale and returns null when no
 * pattern matches.
 */
package com.renvolia.framework.utils.dtm

import java.util.Date

fun String.toDate(): Date? = DateTimeManager().parseDateTime(this)
