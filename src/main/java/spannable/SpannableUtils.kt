/*
 * Builds one SpannableStringBuilder by appending the parts in order.
 */
package spannable

import android.text.SpannableStringBuilder

object SpannableUtils {
    /**
     * Joins the parts with the separator, keeping each part's spans.
     */
    fun join(parts: List<CharSequence>, separator: String): CharSequence =
        SpannableStringBuilder().apply {
            // The separator comes before every part except the first, so [a, b] with ", " gives
            // "a, b", and an empty list gives empty text.
            parts.forEachIndexed { index, part ->
                if (index > 0) append(separator)
                append(part)
            }
        }
}
