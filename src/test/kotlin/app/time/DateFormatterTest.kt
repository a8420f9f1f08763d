package app.time

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat

@RunWith(RobolectricTestRunner::class)
class DateFormatterTest {

    private fun local(pattern: String, millis: Long) = SimpleDateFormat(pattern).format(millis)

    @Test
    fun parsesApiTimeAndFormatsDurations() {
        val expected = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse("2024-05-01 10:00:00.123")!!.time
        assertEquals(expected, DateFormatter.parseApiTime("2024-05-01T10:00:00.123Z"))
        assertEquals("\u2022 5 min", DateFormatter.withBullet("5 min"))
        assertEquals("1 min", DateFormatter.formatMinutes(90))
        assertEquals("0 min", DateFormatter.formatMinutes(59))
    }

    @Test
    fun missingOrUnparseableTimeGivesMinusOne() {
        assertEquals(-1L, DateFormatter.parseApiTime(null))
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
