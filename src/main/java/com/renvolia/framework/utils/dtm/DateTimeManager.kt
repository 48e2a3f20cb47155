/*
 * Parses date-time strings against a set of SimpleDateFormat patterns and formats dates and second
 * counts. Each instance builds its own formatters at construction, keyed by pattern text: input
 * ones from DATE_FORMATS and output ones from the three companion constants. Time zones are set on
 * whichever formatters already exist, so patterns added afterwards keep the default zone unless
 * the setter is called again. Parsing and formatting are synchronized because SimpleDateFormat
 * keeps mutable state between calls.
 */
package com.renvolia.framework.utils.dtm

import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.TreeMap

/**
 * Manages input and output of Dates/Times
 */

class DateTimeManager {

    /**
     * Chooses the layout that formatDuration writes.
     */
    enum class DURATION_FORMAT {
        HH_MM, HH_MM_SS, HOURS_MINUTES
    }

    // Input Formats to try
    private val inputFormats = TreeMap<String, SimpleDateFormat>()

    // Output Formats
    private val outputFormats = HashMap<String, SimpleDateFormat>()

    /**
     * Used for formatters added later through the add methods; cached output formatters keep this
     * locale whatever locale formatDateTime is given.
     */
    private var locale: Locale? = null

    /**
     * From Java this also gives a no-argument constructor; a null locale falls back to the
     * default, and every formatter keeps the default time zone.
     */
    @JvmOverloads
    constructor(locale: Locale? = null) {
        this.locale = locale ?: Locale.getDefault()
        // Add all DATE_FORMATS (for parsing Dates)
        for (format in DATE_FORMATS) {
            inputFormats[format] = SimpleDateFormat(format, this.locale)
        }
        // Add all Output Formats
        outputFormats[DAY_FORMAT] =
            SimpleDateFormat(DAY_FORMAT, this.locale)
        outputFormats[TIME_12H_FORMAT] =
            SimpleDateFormat(TIME_12H_FORMAT, this.locale)
        outputFormats[TIME_24H_FORMAT] =
            SimpleDateFormat(TIME_24H_FORMAT, this.locale)
    }

    /**
     * Builds the same formatter sets and then applies the two time zones to all of them.
     */
    constructor(locale: Locale, inputTimeZone: TimeZone, outputTimeZone: TimeZone) {
        this.locale = locale
        // Add input DateFormats (for parsing Dates)
        for (format in DATE_FORMATS) {
            inputFormats[format] = SimpleDateFormat(format, locale)
        }
        // Add Output Formats
        outputFormats[DAY_FORMAT] =
            SimpleDateFormat(DAY_FORMAT, locale)
        outputFormats[TIME_12H_FORMAT] =
            SimpleDateFormat(TIME_12H_FORMAT, locale)
        outputFormats[TIME_24H_FORMAT] =
            SimpleDateFormat(TIME_24H_FORMAT, locale)

        setInputTimeZone(inputTimeZone)
        setOutputTimeZone(outputTimeZone)
    }

    /**
     * A null zone leaves everything unchanged, and only formatters already in the map are updated.
     */
    fun setInputTimeZone(timeZone: TimeZone?) {
        if (timeZone != null) {
            for ((_, value) in inputFormats) {
                try {
                    value.timeZone = timeZone
                } catch (ignored: Exception) {
                }
            }
        }
    }

    fun setOutputTimeZone(timeZone: TimeZone?) {
        if (timeZone != null) {
            for ((_, value) in outputFormats) {
                try {
                    value.timeZone = timeZone
                } catch (ignored: Exception) {
                }
            }
        }
    }

    /**
     * An existing pattern is kept as it is. An invalid pattern makes SimpleDateFormat throw, which
     * is printed and otherwise ignored, so nothing is added.
     */
    fun addDateTimeInputFormat(formatText: String) {
        try {
            if (!inputFormats.containsKey(formatText)) {
                inputFormats[formatText] =
                    SimpleDateFormat(formatText, this.locale)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun addDateTimeOutputFormat(formatText: String) {
        try {
            if (!outputFormats.containsKey(formatText)) {
                outputFormats[formatText] =
                    SimpleDateFormat(formatText, this.locale)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null only when either argument is null. A string that no pattern parses reaches
     * formatDateTime as a null date and yields "".
     */
    fun convertDateString(dateString: String?, dateStringFormatOut: String?, outputLocale: Locale): String? {
        if (dateString != null && dateStringFormatOut != null) {
            val date = parseDateTime(dateString)
            return formatDateTime(date, dateStringFormatOut, outputLocale)
        }
        return null
    }

    @Synchronized
    fun parseDateTime(dateTimeText: String?): Date? {
        // A trailing "Z" is rewritten as a numeric UTC offset
        val formatted = dateTimeText?.replace(Regex("Z$"), "+0000")
        if (formatted != null) {
            // The TreeMap iterates patterns in sorted string order, not array order; the first
            // that parses the whole string wins, else the first that parses a prefix of it.
            var prefixMatch: Date? = null
            for ((_, value) in inputFormats) {
                val position = ParsePosition(0)
                // On failure parse returns null and leaves the index at 0, so the next pattern is
                // tried.
                val date = value.parse(formatted, position) ?: continue
                if (position.index == formatted.length) return date
                if (prefixMatch == null) prefixMatch = date
            }
            return prefixMatch
        }
        return null
    }

    /**
     * Returns "" for a null date, a null pattern or a pattern that cannot be built.
     */
    @Synchronized
    @JvmOverloads
    fun formatDateTime(
        date: Date?,
        outputFormat: String?,
        locale: Locale = Locale.getDefault()
    ): String {
        return if (date != null && outputFormat != null) {
            try {
                // A cached formatter ignores the locale argument. Any other pattern gets a new
                // formatter in the given locale and default time zone, and that formatter is not
                // cached.
                val format = outputFormats[outputFormat] ?: SimpleDateFormat(outputFormat, locale)
                format.format(date)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        } else ""
    }

    /**
     * Converts text to a second count. A plain integer is returned unchanged, e.g. "90" gives 90.
     * "1:30" gives 5400 and "1:30:15" gives 5415, and fields after the third are ignored. A single
     * field that is not a number, or a non-numeric field, gives 0.
     */
    fun parseDuration(duration: String): Int {
        return try {
            duration.toInt()
        } catch (first: Exception) {
            try {
                val delimeter = ":"
                // Trailing empty fields are dropped, so "1:30:" is read as two fields.
                val values = duration.split(delimeter.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (values.size == 2) {
                    val hours = values[0].toInt()
                    val minutes = values[1].toInt()
                    return hours * 60 * 60 + minutes * 60
                } else if (values.size >= 3) {
                    val hours = values[0].toInt()
                    val minutes = values[1].toInt()
                    val seconds = values[2].toInt()
                    return hours * 60 * 60 + minutes * 60 + seconds
                }
            } catch (e: Exception) {
                first.printStackTrace()
            }
            0
        }
    }

    /**
     * For example, 5415 seconds splits into 1 h, 30 min and 15 s, giving "1:30" for HH_MM,
     * "1:30:15" for HH_MM_SS and "1 hour 30 minutes" for HOURS_MINUTES. For HH_MM, zero parts are
     * left out, so 3600 gives "1" and 45 gives "".
     */
    fun formatDuration(
        durationSeconds: Int,
        durationFormat: DURATION_FORMAT
    ): String {
        val durationText = StringBuilder()
        val hours = durationSeconds / 3600
        val minutes = durationSeconds % 3600 / 60
        val seconds = durationSeconds % 60
        when (durationFormat) {
            DURATION_FORMAT.HH_MM -> {
                if (hours > 0) {
                    durationText.append(hours)
                }
                if (minutes > 0) {
                    if (durationText.isNotEmpty()) {
                        durationText.append(":")
                    }
                    durationText.append(minutes)
                }
            }
            // With no hours, the leading field and its colon are skipped, so 75 seconds gives
            // "01:15".
            DURATION_FORMAT.HH_MM_SS -> {
                if (hours > 0) {
                    durationText.append(hours)
                }
                if (durationText.isNotEmpty()) {
                    durationText.append(":")
                }
                durationText.append(if (minutes < 10) "0$minutes" else minutes)
                if (durationText.isNotEmpty()) {
                    durationText.append(":")
                }
                durationText.append(if (seconds < 10) "0$seconds" else seconds)
            }
            // The minutes are always written, so 3600 gives "1 hour 0 minutes" and 120 gives "2
            // minutes".
            DURATION_FORMAT.HOURS_MINUTES -> {
                if (hours > 0) {
                    durationText.append(hours)
                    durationText.append(if (hours == 1) " hour" else " hours")
                }
                if (durationText.isNotEmpty()) durationText.append(" ")
                durationText.append(minutes)
                durationText.append(if (minutes == 1) " minute" else " minutes")
            }
        }
        return durationText.toString()
    }

    /**
     * DATE_FORMATS seeds the input formatters of every instance, and the three output constants
     * are preloaded into each output map.
     */
    companion object {
        // Supported DateTime formats
        private val DATE_FORMATS =
            arrayOf(
                "yyyy-MM-dd'T'HH:mm:ssZ",
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                "yyyy-MM-dd'T'HH:mm:ss Z",
                "EEE, dd MMM yy HH:mm:ss Z",
                "EEE, dd MMM yyyy HH:mm:ss Z",
                "EEE, dd MMM yyyy HH:mm:ss",
                "EEE, dd MMM yyyy HH:mm",
                "EEE, dd MMM yyyy HH:mm Z"
            )

        // Output DateTimeFormats
        val DAY_FORMAT = "EEEE"
        val TIME_12H_FORMAT = "h:mma"
        val TIME_24H_FORMAT = "H:mm"

        /**
         * Read fresh from a new Calendar on each access, in the default time zone: an hour from 0
         * to 23, and a minute from 0 to 59.
         */
        val hourOfDay get() = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        val minuteWithinTheHour get() = Calendar.getInstance()[Calendar.MINUTE]
    }
}
