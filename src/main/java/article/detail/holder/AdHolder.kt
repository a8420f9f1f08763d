/*
 * Holds an ad view in the content list; binding leaves that view untouched whatever content
 * arrives.
 */
package article.detail.holder

import android.view.ViewGroup
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content

class AdHolder(adView: ViewGroup) : ContentHolder(adView) {

    @Suppress("EmptyFunctionBlock")
    override fun bindContent(articleUi: ArticleUi, content: Content) {
        // no-op
    }
}
