/*
 * Formats a Date through a fresh DateTimeManager; the time variant defaults to the 24-hour "HH:mm"
 * pattern in the default locale.
 */
package com.renvolia.framework.utils.dtm

import java.util.Date
import java.util.Locale

fun Date.toTimeAsString(locale: Locale = Locale.getDefault(), format: String = "HH:mm") =
    DateTimeManager().formatDateTime(this, format, locale)

fun Date.toDateAsString(locale: Locale = Locale.getDefault(), format: String) =
    DateTimeManager().formatDateTime(this, format, locale)
