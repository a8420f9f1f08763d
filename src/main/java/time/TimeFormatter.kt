/*
 * now can be injected so tests can fix the clock; with MINUTE_IN_MILLIS as the minimum resolution,
 * the result is never given in seconds.
 */
package time

import android.text.format.DateUtils

/**
 * Formats a timestamp relative to now, e.g. "5 minutes ago".
 */
class TimeFormatter(private val now: () -> Long = System::currentTimeMillis) {
    fun format(timeMillis: Long): String =
        DateUtils.getRelativeTimeSpanString(timeMillis, now(), DateUtils.MINUTE_IN_MILLIS).toString()
}
