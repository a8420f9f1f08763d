/*
 * Binds an article cover through a CoverTapController that is built once per holder from the image
 * loader and screen width. A tap anywhere on the row pushes CoverTapClicked, with the controller's
 * current click data, into the clicks stream.
 */
package article.detail.holder

import android.view.View
import com.jaltevio.article.di.ArticleEntryPoint
import com.jaltevio.article.fragment.cover.ArticleCoverView
import com.jaltevio.article.cover.CoverTapController
import com.jaltevio.article.ui.detail.action.CoverTapClicked
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content

class CoverTapHolder(
    itemView: View,
    articleSingletonEntryPoint: ArticleEntryPoint
) : ContentHolder(itemView),
    View.OnClickListener {

    private val controller: CoverTapController

    init {
        controller = CoverTapController(
            itemView.context,
            articleSingletonEntryPoint.imageLoader(),
            articleSingletonEntryPoint.deviceConfig().screenWidth()
        )
        itemView.setOnClickListener(this)
    }

    override fun bindContent(articleUi: ArticleUi, content: Content) {
        // The cast fails with ClassCastException if the row view is not an ArticleCoverView.
        val view = itemView as ArticleCoverView
        controller.bind(view, articleUi, content)
    }

    override fun onClick(view: View) {
        clicks.onNext(CoverTapClicked(controller.clickData()))
    }
}
