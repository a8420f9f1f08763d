/*
 * Renders a paragraph block as text with the shared text settings. The entry point's link movement
 * method is installed once at construction, so the text view handles link touches through it.
 */
package article.detail.holder

import android.view.View
import com.jaltevio.article.fragment.paragraph.ParagraphContentTypeView
import com.jaltevio.article.di.ArticleEntryPoint
import com.jaltevio.article.text.TextSettings
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content
import com.jaltevio.domain.model.content.ParagraphContent

class ParagraphHolder(
    itemView: View,
    articleSingletonEntryPoint: ArticleEntryPoint
) : ContentHolder(itemView) {

    private val paragraphView: ParagraphContentTypeView = itemView as ParagraphContentTypeView
    private val textSettings: TextSettings = articleSingletonEntryPoint.textSettings()

    init {
        paragraphView.movementMethod = articleSingletonEntryPoint.linkMovementMethod()
    }

    override fun bindContent(articleUi: ArticleUi, content: Content) {
        // Only ParagraphContent is accepted here; any other Content type throws
        // ClassCastException.
        paragraphView.bindParagraph((content as ParagraphContent).text, textSettings)
    }
}
