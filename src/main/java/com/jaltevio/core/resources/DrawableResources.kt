/*
 * Drawable ids for the article index circles, filled and outlined.
 */
package com.jaltevio.core.resources

import com.jaltevio.R

object DrawableResources {
    val shape_article_index_filled_circle_background = R.drawable.shape_article_index_filled_circle_background
    val shape_article_index_circle_background = R.drawable.shape_article_index_circle_background
}
