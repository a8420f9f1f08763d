/*
 * Shows an article cover. The holder builds one DefaultCoverController from the entry point's
 * image loader and screen width, and passes each bind to it. A tap anywhere on the row becomes a
 * CoverClicked action that carries the controller's click data.
 */
package article.detail.holder

import android.view.View
import com.jaltevio.article.di.ArticleEntryPoint
import com.jaltevio.article.fragment.cover.ArticleCoverView
import com.jaltevio.article.cover.CoverController
import com.jaltevio.article.cover.DefaultCoverController
import com.jaltevio.article.ui.detail.action.CoverClicked
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content

class CoverHolder(
    itemView: View,
    articleSingletonEntryPoint: ArticleEntryPoint
) : ContentHolder(itemView),
    View.OnClickListener {

    private val controller: CoverController

    init {
        itemView.setOnClickListener(this)
        controller = DefaultCoverController(
            itemView.context,
            articleSingletonEntryPoint.imageLoader(),
            articleSingletonEntryPoint.deviceConfig().screenWidth()
        )
    }

    override fun bindContent(articleUi: ArticleUi, content: Content) {
        // The cast throws ClassCastException unless the row was inflated as an ArticleCoverView.
        val coverView = itemView as ArticleCoverView
        controller.bind(coverView, articleUi, content)
    }

    override fun onClick(v: View) {
        clicks.onNext(CoverClicked(controller.clickData()))
    }
}
