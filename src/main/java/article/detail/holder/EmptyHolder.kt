/*
 * Placeholder row that binds nothing and only keeps the view it was created with.
 */
package article.detail.holder

import android.view.View
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content

@Suppress("UNUSED")
class EmptyHolder(itemView: View) : ContentHolder(itemView) {
    @Suppress("EmptyFunctionBlock")
    override fun bindContent(articleUi: ArticleUi, content: Content) {
        // no-op
    }
}
