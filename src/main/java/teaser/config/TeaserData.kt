/*
 * Read-only contract for a teaser's content: icon and placeholder drawable resources, display
 * strings, image and link URLs, page count, commenting flag and a nested span-based list layout.
 */
package teaser.config

import androidx.annotation.DrawableRes

interface TeaserData {

    data class TeaserListConfig(
        val spanCount: Int,
        val spanSizeLarge: Int,
        val spanSizeSmall: Int
    )

    @DrawableRes
    fun getIconRes(): Int

    @get:DrawableRes
    val placeholder: Int
    val title: String

    val summary: String

    val author: String

    val date: String

    val section: String

    val tagText: String

    fun getImageUrl(): String
    val url: String

    val pageCount: Int

    val style: TeaserListConfig

    val isCommentingEnabled: Boolean

    val leadText: String
}
