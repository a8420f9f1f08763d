/*
 * Turns API timestamps into Dates; the quoted Z is a literal, and the UTC zone set on the format
 * makes the digits read as UTC.
 */
package dateparser

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Parses the API's UTC timestamps, e.g. "2024-05-01T10:00:00.000Z".
 */
class DateParser {
    private val apiDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * Throws java.text.ParseException when date is not such a timestamp, an empty one included.
     */
    fun parse(date: String): Date = apiDateFormat.parse(date)
}
