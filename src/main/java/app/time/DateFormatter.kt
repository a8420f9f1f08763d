package app.time

import android.content.res.Resources
import androidx.collection.SparseArrayCompat
import datetime.R
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DateFormatter {

    /**
     * Locale.ENGLISH keeps parsing independent of the device language; the milliseconds and the
     * quoted 'Z' must both be present, and the time is read as UTC.
     */
    private val apiDateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
    private val relativeFormatter = LocalizedDateFormatter()

    /**
     * Converts an ISO timestamp into milliseconds since unix epoch.
     *
     * @return the time in ms format, or -1 if the timestamp is missing or cannot be parsed
     */
    fun parseApiTime(apiTime: String?): Long {
        var time = -1L
        if (apiTime != null) {
            try {
                // parse(String) throws ParseException on bad input rather than returning null;
                // only that exception is caught, leaving -1.
                time = apiDateFormat.parse(apiTime)!!.time
            } catch (e: ParseException) {
            }
        }
        return time
    }

    /**
     * Prepends a nice symbol to a string.
     *
     * @return the string with a nice symbol prepended
     */
    fun withBullet(timestamp: String): String {
        // For example, "5 min" becomes "• 5 min".
        return "\u2022 $timestamp"
    }

    /**
     * Formats time to minutes, where input time is seconds
     *
     * @return the formatted time
     */
    fun formatMinutes(duration: Int): String {
        // Truncates toward zero: 90 seconds gives "1 min", 59 gives "0 min".
        return "${TimeUnit.SECONDS.toMinutes(duration.toLong())} min"
    }

    /**
     * Provides localized date formats across multiple locals, so that where
     * demanded, dates can be represented locally in their native format.
     */
    class LocalizedDateFormatter {

        /**
         * Keyed by string resource id; holds only formats built since the last locale change.
         */
        private val formatCache = SparseArrayCompat<SimpleDateFormat>()
        private var locale: Locale? = null

        /**
         * Synchronized read.
         *
         * Retrieves a date format from the cache.  Will refresh and replace if
         * required.
         */
        @Synchronized
        private fun getFormat(res: Resources, patternId: Int): DateFormat {
            // reset formats
            if (locale == null || locale !== res.configuration.locale) {
                // The locale is compared by reference, so any new Locale instance clears every
                // cached format.
                locale = res.configuration.locale
                formatCache.clear()
            }
            var format = formatCache.get(patternId)
            if (format == null) {
                format = SimpleDateFormat(res.getString(patternId), Locale.getDefault())
                formatCache.put(patternId, format)
            }
            return format
        }

        /**
         * Formats the date string using the localized long date format.
         */
        @Synchronized
        fun formatRelativeDate(res: Resources, dateString: String?): String {
            val dateFormat: DateFormat = getFormat(res, R.string.podcast_relative_date_format_long)
            // A missing or unparseable date becomes -1, which is formatted as a time rather than
            // rejected.
            return dateFormat.format(parseApiTime(dateString))
        }

        /**
         * Formats the particular relative date/time into a human readable format.
         *
         * @param resources the resources
         * @param dateString the date/time string
         * @return the formatted date and time string
         */
        @Synchronized
        fun formatRelativeDateTime(resources: Resources, dateString: String?): String {
            val dateFormat: DateFormat = getFormat(resources, R.string.podcast_relative_date_format_complete)
            val formattedDate = dateFormat.format(parseApiTime(dateString))
            val timeFormat: DateFormat = getFormat(resources, R.string.podcast_relative_time_format)
            // The string is parsed a second time, giving the same instant for the time part.
            val formattedTime = timeFormat.format(parseApiTime(dateString))
            // Joined with single spaces: date, the label_at text, then time.
            return formattedDate + " " + resources.getString(R.string.label_at) + " " + formattedTime
        }
    }
}
