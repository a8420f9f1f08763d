/*
 * Binds an image block, showing its URL and a caption built from its caption and credit.
 */
package com.jaltevio.article.cover

import android.content.Context
import com.jaltevio.article.fragment.cover.ArticleCoverView
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content
import com.jaltevio.domain.model.content.ImageContent
import com.jaltevio.sharednews.image.ImageLoader

/**
 * An image block: the picture with its caption and credit.
 */
class DefaultCoverController(context: Context, imageLoader: ImageLoader, screenWidth: Int) :
    PictureCoverController(context, imageLoader, screenWidth) {

    override fun bind(view: ArticleCoverView, articleUi: ArticleUi, content: Content) {
        // The cast assumes only image blocks reach this controller; any other Content throws
        // ClassCastException.
        val image = content as ImageContent
        // Empty parts are dropped before joining: caption "A" with credit "B" gives "A / B", "A"
        // with "" gives "A", and two empty parts give "".
        showCover(view, content, image.url, listOf(image.caption, image.credit).filter { it.isNotEmpty() }.joinToString(" / "))
    }
}
