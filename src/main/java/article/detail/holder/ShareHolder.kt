/*
 * Binds a cover view that carries a share icon. Construction makes this holder the click listener
 * of the icon only, not the whole row, and gives the icon a tooltip from resources. It also builds
 * a DefaultShareController from share settings, the image loader and the screen width, and each
 * bind delegates to that controller.
 */
package article.detail.holder

import android.view.View
import androidx.appcompat.widget.TooltipCompat
import com.jaltevio.R
import com.jaltevio.article.di.ArticleEntryPoint
import com.jaltevio.article.fragment.cover.ArticleCoverView
import com.jaltevio.article.cover.CoverController
import com.jaltevio.article.cover.DefaultShareController
import com.jaltevio.article.ui.detail.action.ShareClicked
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content
import app.resources.general.GeneralStringIds

class ShareHolder(
    itemView: View,
    articleSingletonEntryPoint: ArticleEntryPoint
) : ContentHolder(itemView),
    View.OnClickListener {

    private val controller: CoverController

    init {
        // The cast throws ClassCastException unless the row is an ArticleCoverView.
        val coverView = itemView as ArticleCoverView
        val shareIconView = coverView.getShareIconView()
        shareIconView.setOnClickListener(this)

        itemView
            .resources
            .getString(R.string.article_bottom_toolbar_share_tooltip)
            .also {
                TooltipCompat.setTooltipText(shareIconView, it)
            }
        controller = DefaultShareController(
            itemView.context,
            CoverController.shareSettings(),
            articleSingletonEntryPoint.imageLoader(),
            articleSingletonEntryPoint.deviceConfig().screenWidth()

        )
    }

    override fun bindContent(articleUi: ArticleUi, content: Content) {
        val coverView = itemView as ArticleCoverView
        controller.bind(coverView, articleUi, content)
    }

    override fun onClick(v: View) {
        // Title and MIME type are read from the clicked view's resources at click time and sent as
        // ShareClicked through the clicks stream; the article itself is not part of the action.
        val shareTitle = v.context.resources.getString(R.string.share_article_title)
        val mimeType = v.context.resources.getString(GeneralStringIds.share_id_type)
        clicks.onNext(ShareClicked(shareTitle, mimeType))
    }
}
