/*
 * Converts a term name plus a count into a number of days, and normalises some day and month
 * counts into weeks or years.
 */
package mapping

object TimeTermConverter {

    /**
     * Convert term to number of days
     * Day = 1 unit
     * Week = 7 unit
     * Month = 30 unit
     * Year = 365 unit
     */
    fun toDays(term: String, unit: Int): Int {
        // The term must equal "day", "week", "month" or "year" exactly, including case; any other
        // value throws.
        val daysPerUnit = when (term) {
            TimeUnit.DayUnit.timeUnit -> TimeUnit.DayUnit.unitNumber
            TimeUnit.WeekUnit.timeUnit -> TimeUnit.WeekUnit.unitNumber
            TimeUnit.MonthUnit.timeUnit -> TimeUnit.MonthUnit.unitNumber
            TimeUnit.YearUnit.timeUnit -> TimeUnit.YearUnit.unitNumber
            else -> throw IllegalArgumentException("Unknown term: $term")
        }
        // For example, ("week", 3) gives 3 × 7 = 21 and ("month", 2) gives 60. The product is not
        // checked for overflow.
        return unit * daysPerUnit
    }

    /**
     * Unlike toDays, an unknown term does not throw here; it is returned unchanged. The result is
     * always an Other, never one of the singleton units.
     */
    fun toTimeUnit(term: String, unit: Int): TimeUnit {
        var recalculatedTerm = term
        var recalculatedUnit = unit

        if (term == TimeUnit.DayUnit.timeUnit) {
            when (unit) {
                // Only exact multiples of 7 up to 28 are converted: ("day", 14) becomes ("week",
                // 2), while ("day", 35) and ("day", 10) stay in days.
                7 -> {
                    recalculatedTerm = TimeUnit.WeekUnit.timeUnit
                    recalculatedUnit = 1
                }
                14 -> {
                    recalculatedTerm = TimeUnit.WeekUnit.timeUnit
                    recalculatedUnit = 2
                }
                21 -> {
                    recalculatedTerm = TimeUnit.WeekUnit.timeUnit
                    recalculatedUnit = 3
                }
                28 -> {
                    recalculatedTerm = TimeUnit.WeekUnit.timeUnit
                    recalculatedUnit = 4
                }
            }
        } else if (term == TimeUnit.MonthUnit.timeUnit) {
            // Only exactly 12 months becomes one year, so ("month", 24) stays in months.
            if (unit == 12) {
                recalculatedTerm = TimeUnit.YearUnit.timeUnit
                recalculatedUnit = 1
            }
        }

        return TimeUnit.Other(recalculatedTerm, recalculatedUnit)
    }

    /**
     * For the four singletons, unitNumber is days per unit. For Other, unitNumber holds the count
     * instead, so Other("week", 2).unitNumber is 2.
     */
    sealed class TimeUnit(val timeUnit: String, val unitNumber: Int) {
        object DayUnit : TimeUnit("day", 1)
        object WeekUnit : TimeUnit("week", 7)
        object MonthUnit : TimeUnit("month", 30)
        object YearUnit : TimeUnit("year", 365)
        /**
         * As a data class, Other compares by term and unit, so equal normalisations are equal
         * values.
         */
        data class Other(val term: String, val unit: Int) : TimeUnit(term, unit)
    }
}
