/*
 * Shows the article's extra tags. On every bind, one MoreTagsController per holder is bound to the
 * article, the view and the clicks stream, then set on the view.
 */
package article.detail.holder

import com.jaltevio.article.fragment.moretags.MoreTagsController
import com.jaltevio.article.fragment.moretags.MoreTagsView
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content

class MoreTagsHolder(private val moreTagsView: MoreTagsView) : ContentHolder(moreTagsView) {

    private val controller = MoreTagsController()

    override fun bindContent(articleUi: ArticleUi, content: Content) {
        controller.bind(articleUi, moreTagsView, clicks)
        moreTagsView.setController(controller)
    }

}
