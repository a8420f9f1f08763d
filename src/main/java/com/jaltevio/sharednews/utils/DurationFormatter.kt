/*
 * Formats a count of seconds as a clock-style string.
 */
package com.jaltevio.sharednews.utils

object DurationFormatter {
    /**
     * Minutes and seconds, e.g. 95 gives "1:35"; an hour or more also shows the hours, "1:02:05".
     */
    fun format(seconds: Int): CharSequence {
        val hours = seconds / 3600
        // Minutes wrap within the hour; for example, 3600 gives "1:00:00" and 59 gives "0:59".
        val minutes = seconds % 3600 / 60
        val rest = seconds % 60
        return if (hours > 0) "%d:%02d:%02d".format(hours, minutes, rest) else "%d:%02d".format(minutes, rest)
    }
}
