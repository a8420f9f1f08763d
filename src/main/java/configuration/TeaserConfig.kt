/*
 * What a teaser card needs from its setup: an image placeholder and the bottom-row flag.
 */
package configuration

import android.graphics.drawable.Drawable

interface TeaserConfig {
    /** Shown where a teaser has no image. */
    val emptyPlaceHolder: Drawable?

    /** Whether the card shows its bottom row (saved button, comments). */
    val hasSubtype: Boolean
}
