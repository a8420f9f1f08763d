/*
 * Styling contract exposing a teaser's background color int, placeholder drawable, subtitle,
 * section name, featured flag and category.
 */
package teaser.config

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

interface TeaserStyle {

    @ColorInt
    fun getBackgroundColor(): Int

    @DrawableRes
    fun getPlaceholderIcon(): Int

    val subtitle: String

    val sectionName: String

    val isFeatured: Boolean

    val category: String

}
