/*
 * Binds the article's lead media block. At construction the holder wires an
 * AuthorTimestampController into a LeadMediaPresenter, together with text settings and an image
 * ratio resolver. That controller handles author lookup and time formatting, given main and IO
 * dispatchers. Each bind then attaches the presenter and the shared clicks stream to the view
 * before handing it the article and content.
 */
package article.detail.holder

import android.view.View
import com.jaltevio.article.di.ArticleEntryPoint
import com.jaltevio.article.fragment.leadmedia.ArticleDetailLeadMediaView
import com.jaltevio.article.fragment.leadmedia.AuthorTimestampController
import com.jaltevio.article.fragment.leadmedia.LeadMediaPresenter
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content

class LeadMediaHolder(
    itemView: View,
    articleSingletonEntryPoint: ArticleEntryPoint
) : ContentHolder(itemView) {

    private val leadMediaPresenter: LeadMediaPresenter

    init {
        val context = itemView.context
        val leadMediaView = itemView as ArticleDetailLeadMediaView

        val authorTimestampController = AuthorTimestampController(
            context = context,
            viewAuthorTimestamp = leadMediaView,
            authorRepository = articleSingletonEntryPoint.authorRepository(),
            timeFormatter = articleSingletonEntryPoint.timeFormatter(),
            mainContext = articleSingletonEntryPoint.uiDispatcher(),
            ioContext = articleSingletonEntryPoint.ioDispatcher()
        )
        val textSettings = articleSingletonEntryPoint.textSettings()
        leadMediaPresenter = LeadMediaPresenter(
            context,
            leadMediaView,
            authorTimestampController,
            textSettings,
            articleSingletonEntryPoint.imageRatioResolver()
        )
    }

    override fun bindContent(articleUi: ArticleUi, content: Content) {
        (itemView as ArticleDetailLeadMediaView).apply {
            // Attach runs before bindArticle on every bind, so the view already has its presenter
            // and click sink when the article data arrives.
            attach(leadMediaPresenter, clicks)
            bindArticle(articleUi, content)
        }
    }
}
