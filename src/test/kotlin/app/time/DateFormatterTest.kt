/*
 * Checks DateFormatter. API timestamps parse to epoch milliseconds only when they have a
 * millisecond fraction and a Z suffix, and anything else gives -1. Durations render as whole
 * minutes with an optional bullet prefix, and the localized formatter renders dates and
 * date-times. Expected strings are built with SimpleDateFormat in the JVM's default zone and
 * locale, so they follow whatever zone the run uses.
 */
package app.time

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat

@RunWith(RobolectricTestRunner::class)
class DateFormatterTest {

    /**
     * Formats in the default zone and locale, which is what the localized formatter is expected to
     * produce.
     */
    private fun local(pattern: String, millis: Long) = SimpleDateFormat(pattern).format(millis)

    @Test
    fun parsesApiTimeAndFormatsDurations() {
        // read as UTC in the tests' zone (Europe/Oslo, pom.xml)
        assertEquals(1_714_557_600_123L, DateFormatter.parseApiTime("2024-05-01T10:00:00.123Z"))
        assertEquals("\u2022 5 min", DateFormatter.withBullet("5 min"))
        // The argument is divided by 60 and rounded down: 90 gives 1 and 59 gives 0.
        assertEquals("1 min", DateFormatter.formatMinutes(90))
        assertEquals("0 min", DateFormatter.formatMinutes(59))
    }

    @Test
    fun missingOrUnparseableTimeGivesMinusOne() {
        assertEquals(-1L, DateFormatter.parseApiTime(null))
        // A timestamp without the millisecond part is rejected as well, not just free text.
        assertEquals(-1L, DateFormatter.parseApiTime("2024-05-01T10:00:00Z"))
        assertEquals(-1L, DateFormatter.parseApiTime("yesterday"))
    }

    @Test
    fun localizedDateAndDateTime() {
        val res = RuntimeEnvironment.getApplication().resources
        val formatter = DateFormatter.LocalizedDateFormatter()
        val date = "2024-05-01T10:30:00.000Z"
        val millis = DateFormatter.parseApiTime(date)
        assertEquals(local("d MMMM yyyy", millis), formatter.formatRelativeDate(res, date))
        assertEquals(
            "${local("EEE d MMM yyyy", millis)} at ${local("HH:mm", millis)}",
            formatter.formatRelativeDateTime(res, date)
        )
    }
}
