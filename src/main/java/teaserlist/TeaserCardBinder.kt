/*
 * Implements TeaserItemBinder for article teasers. bindTeaser turns the ArticleUi into a
 * TeaserArticleModel, then uses the item's index to drive the label, headline, lead, image and
 * paragraph styling. spanSizeFor sizes grid rows from the span counts the callbacks report.
 */
package teaserlist

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.ParagraphContent
import com.jaltevio.teaser.model.TeaserListItem
import contract.TeaserContract.TeaserArticleModel
import image.ImageRatioResolver
import teaser.view.TeaserView
import teaser.view.TeaserViewFactory

/**
 * Makes TeaserView cards with TeaserViewFactory (the bottom row when the teaser option is on) and
 * fills them from the article; teaser 1 of a topic is the large one.
 */
class TeaserCardBinder(
    private val callbacks: TeaserListCallbacks,
    private val imageRatioResolver: ImageRatioResolver,
    private val placeholder: Drawable
) : TeaserItemBinder {

    override fun createTeaserView(parent: ViewGroup): TeaserView =
        TeaserViewFactory.createTeaserView(parent.context, placeholder, callbacks.teaserOptionEnabled()).apply {
            // RecyclerView layout params make the card fill its cell's width and wrap its
            // content's height.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

    override fun bindTeaser(view: TeaserView, item: TeaserListItem.Article) {
        // screenAttached() returns a check that is called immediately; if the screen is gone, the
        // view keeps whatever it showed before.
        if (!callbacks.screenAttached()()) return
        val article = item.article
        view.bind(
            TeaserArticleModel(
                TeaserArticleModel.Article(article.heading, article.leadText, TeaserArticleModel.Tag(article.tags.firstOrNull()?.name)),
                // The news API gives no comment counts, so none is shown.
                TeaserArticleModel.Engagement(article.isCommentingEnabled, 0, article.isSaved),
                article.isRead
            )
        )
        // Each setter takes the index and decides for itself how teaser 1 differs from the others.
        view.setIndexLabel(item.index)
        view.setHeadlineStyle(item.index)
        view.setLeadStyle(item.index)
        // The image comes from the filled template when there is one, otherwise from the plain
        // imageUrl.
        view.setLargeImage(item.index, imageUrl(article))
        // The large teaser shows its article's paragraphs on tablets only.
        view.setParagraph(if (callbacks.isTablet()) item.index else 0, paragraphs(article))
    }

    /**
     * Rows that are not articles take the whole spanCount; with spanCount 2, a topic header spans
     * 2, teaser 1 gets largeTeaserSpanSize and the rest get smallTeaserSpanSize.
     */
    override fun spanSizeFor(item: TeaserListItem): Int = when {
        item !is TeaserListItem.Article -> callbacks.spanCount()
        item.index == 1 -> callbacks.largeTeaserSpanSize()
        else -> callbacks.smallTeaserSpanSize()
    }

    /**
     * A non-empty template is passed to String.format with the ratio's urlValue, so "img/%s.jpg"
     * with LANDSCAPE gives "img/16x9.jpg". An empty or null template falls back to
     * article.imageUrl.
     */
    private fun imageUrl(article: ArticleUi): String? =
        article.imageUrlTemplate?.takeIf { it.isNotEmpty() }
            ?.let { String.format(it, imageRatioResolver.currentRatio().urlValue()) }
            ?: article.imageUrl

    /**
     * Joins the text of every paragraph block in content order with no separator; an article
     * without paragraphs gives an empty string.
     */
    private fun paragraphs(article: ArticleUi): String =
        article.content.filterIsInstance<ParagraphContent>().joinToString("") { it.text }
}
