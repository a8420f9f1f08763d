/*
 * toDays multiplies the count by a fixed number of days per term, and toTimeUnit rewrites a term
 * and count into another unit in the listed cases.
 */
package mapping

import mapping.TimeTermConverter.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test

class TimeTermConverterTest {

    @Test
    fun convertsTermsToDays() {
        assertEquals(3, TimeTermConverter.toDays("day", 3))
        assertEquals(14, TimeTermConverter.toDays("week", 2))
        // A month counts as 30 days, so 2 months gives 60.
        assertEquals(60, TimeTermConverter.toDays("month", 2))
        assertEquals(365, TimeTermConverter.toDays("year", 1))
    }

    /**
     * Terms are case-sensitive, so "Week" is rejected.
     */
    @Test(expected = IllegalArgumentException::class)
    fun unknownOrMiscasedTermIsRejected() {
        TimeTermConverter.toDays("Week", 1)
    }

    @Test
    fun normalisesOnlyExactUnits() {
        assertEquals(TimeUnit.Other("week", 1), TimeTermConverter.toTimeUnit("day", 7))
        assertEquals(TimeUnit.Other("week", 4), TimeTermConverter.toTimeUnit("day", 28))
        assertEquals(TimeUnit.Other("year", 1), TimeTermConverter.toTimeUnit("month", 12))
        // 35 days, though a multiple of 7, stays in days, while 28 days becomes 4 weeks.
        assertEquals(TimeUnit.Other("day", 35), TimeTermConverter.toTimeUnit("day", 35))
        assertEquals(TimeUnit.Other("month", 6), TimeTermConverter.toTimeUnit("month", 6))
    }
}
