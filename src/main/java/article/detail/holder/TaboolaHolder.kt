/*
 * Fills the container with a freshly created Taboola classic unit on every bind, then starts its
 * content fetch. The unit is built from the article's Taboola url, or from an empty string when
 * that url is null. Item urls reported back by the unit go to trackUrl, which wraps them with the
 * user id in a TaboolaUrlEvent for the link handler.
 */
package article.detail.holder

import android.view.ViewGroup
import app.content.api.AppSettings
import app.network.DomainChecker
import app.taboola.TaboolaController
import app.tracking.TaboolaUrlEvent
import app.text.LocalLinkMovementMethod
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content
import com.taboola.android.TBLClassicUnit

class TaboolaHolder(
    itemContainer: ViewGroup,
    private val taboolaController: TaboolaController,
    private val settings: AppSettings,
    private val domainChecker: DomainChecker
) : ContentHolder(itemContainer) {

    val container: ViewGroup = itemContainer

    override fun bindContent(articleUi: ArticleUi, content: Content) {
        val taboolaUrl = articleUi.taboolaUrl
        val taboolaClassicUnit: TBLClassicUnit = taboolaController.createClassicUnit(taboolaUrl ?: "") {
            trackUrl(it)
        }

        container.apply {
            // Clearing first leaves only the new unit in the container when a recycled holder is
            // bound again.
            removeAllViews()
            addView(taboolaClassicUnit)
        }

        taboolaClassicUnit.fetchContent()
    }

    /**
     * Hands a non-empty Taboola item url to the link handler.
     *
     * @return always false.
     */
    private fun trackUrl(taboolaItemUrl: String?): Boolean {
        if (taboolaItemUrl?.isNotEmpty() == true) {
            val event = TaboolaUrlEvent(
                taboolaItemUrl,
                settings.getUserId()
            )
            LocalLinkMovementMethod.handleLink(domainChecker, event, taboolaItemUrl)
        }

        return false
    }
}
