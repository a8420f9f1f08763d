/*
 * Binds the share item: a cover with no image, the prompt from ShareSettings as its caption, and a
 * visible share button.
 */
package com.jaltevio.article.cover

import android.content.Context
import android.view.View
import com.jaltevio.article.fragment.cover.ArticleCoverView
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content
import com.jaltevio.sharednews.image.ImageLoader

/**
 * The share item: the settings' prompt and the share button.
 */
class DefaultShareController(
    context: Context,
    private val shareSettings: ShareSettings,
    imageLoader: ImageLoader,
    screenWidth: Int
) : PictureCoverController(context, imageLoader, screenWidth) {

    override fun bind(view: ArticleCoverView, articleUi: ArticleUi, content: Content) {
        // shareSettings.prompt is a string resource id, resolved here through the context.
        showCover(view, content, null, context.getString(shareSettings.prompt))
        // ArticleCoverView starts with this button GONE; this is the only shown bind that reveals
        // it.
        view.getShareIconView().visibility = View.VISIBLE
    }
}
