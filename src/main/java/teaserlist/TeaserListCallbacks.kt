/*
 * TeaserCardBinder calls these on every create, bind or span lookup instead of caching them, so a
 * changed answer takes effect on the next call.
 */
package teaserlist

/**
 * What a teaser list asks of the screen that shows it.
 */
interface TeaserListCallbacks {
    fun spanCount(): Int

    fun isTablet(): Boolean

    fun teaserOptionEnabled(): Boolean

    fun timestampFormatter(): (Long) -> String

    fun largeTeaserSpanSize(): Int

    fun smallTeaserSpanSize(): Int

    /** Tells, each time it is called, whether the list's screen is still there. */
    fun screenAttached(): () -> Boolean
}
