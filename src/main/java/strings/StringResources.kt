/*
 * Re-exposes two teaser tooltip string resource ids under their own names.
 */
package strings

object StringResources {
    val teaser_saved_articles_tooltip = R.string.teaser_saved_articles_tooltip
    val teaser_comments_tooltip = R.string.teaser_comments_tooltip
}
