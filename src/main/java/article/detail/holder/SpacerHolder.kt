/*
 * Adds a fixed gap after the last paragraph. The holder can only be built through
 * SpacerFactory.create, which makes a full-width Space whose height comes from a dimension
 * resource. Binding leaves it unchanged.
 */
package article.detail.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import com.jaltevio.R
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content

class SpacerHolder private constructor(itemView: View) : ContentHolder(itemView) {
    @Suppress("EmptyFunctionBlock")
    override fun bindContent(articleUi: ArticleUi, content: Content) {
        // no-op
    }

    companion object SpacerFactory {
        fun create(context: Context) =
            SpacerHolder(createSpacer(context))

        private fun createSpacer(context: Context): View =
            Space(context).apply {
                // Width matches the parent; height is the resource value converted to whole
                // pixels.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    context.resources.getDimensionPixelSize(R.dimen.article_last_paragraph_spacing_gap)
                )
            }
    }
}
