/*
 * Binds an article's picture blocks into an ArticleCoverView and remembers the block bound last
 * for clickData. PictureCoverController does the shared work: it sizes the image, loads it with a
 * placeholder and sets the caption. Subclasses work out the url and caption from their block.
 * shareSettings gives the share item's prompt.
 */
package com.jaltevio.article.cover

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.jaltevio.R
import com.jaltevio.article.fragment.cover.ArticleCoverView
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content
import com.jaltevio.sharednews.image.ImageLoader

/**
 * Fills an ArticleCoverView from an article's content block; [clickData] is the block bound last.
 */
interface CoverController {
    fun bind(view: ArticleCoverView, articleUi: ArticleUi, content: Content)

    fun clickData(): Content?

    companion object {
        // A new ShareSettings is made on each call, always with article_share_prompt.
        fun shareSettings(): ShareSettings = ShareSettings(R.string.article_share_prompt)
    }
}

/** What the share item says above its button. */
class ShareSettings(@StringRes val prompt: Int)

/**
 * Shows a picture at the screen's width in 16:9 (or hides it when there is no url) with a caption.
 */
abstract class PictureCoverController(
    protected val context: Context,
    private val imageLoader: ImageLoader,
    private val screenWidth: Int
) : CoverController {

    /**
     * Null until the first showCover; afterwards it always holds the block bound last.
     */
    private var content: Content? = null

    override fun clickData(): Content? = content

    protected fun showCover(view: ArticleCoverView, content: Content, imageUrl: String?, caption: CharSequence) {
        // Stored before the view is touched, so clickData matches what is shown.
        this.content = content
        // A 16:9 height from the width, using integer division: a width of 1080 gives 1080 * 9 /
        // 16 = 607. With no url the height is 0. This changes the existing layout params, so the
        // image view needs them set already.
        view.imageView.layoutParams.height = if (imageUrl.isNullOrEmpty()) 0 else screenWidth * 9 / 16
        view.imageView.visibility = if (imageUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The load runs even when there is no url, and the gray placeholder is set in both cases.
        imageLoader.with(context)
            .load(imageUrl)
            .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder_solid_gray_article_detail_flat_corners))
            .into(view.imageView)
        view.captionView.text = caption
    }
}
