/*
 * Binds gallery and video blocks into the shared cover view through showCover. Each caption says
 * what a tap opens, and any other content type matches no branch, so the view is left as it was.
 */
package com.jaltevio.article.cover

import android.content.Context
import com.jaltevio.R
import com.jaltevio.article.fragment.cover.ArticleCoverView
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content
import com.jaltevio.domain.model.content.GalleryContent
import com.jaltevio.domain.model.content.VideoContent
import com.jaltevio.sharednews.image.ImageLoader
import com.jaltevio.sharednews.utils.DurationFormatter

/**
 * A gallery or video block: its cover and a caption saying what a tap opens.
 */
class CoverTapController(context: Context, imageLoader: ImageLoader, screenWidth: Int) :
    PictureCoverController(context, imageLoader, screenWidth) {

    /**
     * A gallery's cover is its first image URL, or null when the list is empty. The plural form is
     * chosen by the image count, which is also the second format argument: with 5 images the
     * quantity-5 form gets the title and 5. A video passes no image URL.
     */
    override fun bind(view: ArticleCoverView, articleUi: ArticleUi, content: Content) {
        when (content) {
            is GalleryContent -> showCover(
                view, content, content.images.firstOrNull()?.url,
                context.resources.getQuantityString(R.plurals.article_cover_gallery, content.images.size, content.title, content.images.size)
            )
            is VideoContent -> showCover(
                view, content, null,
                context.getString(R.string.article_cover_video, content.title, DurationFormatter.format(content.duration))
            )
        }
    }
}
