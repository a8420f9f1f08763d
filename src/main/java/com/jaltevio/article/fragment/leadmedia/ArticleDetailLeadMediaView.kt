/*
 * The header base that LeadMediaHolder binds: it turns a bound article into the onArticleBound
 * callback and picks the badge colour from the colorway.
 */
package com.jaltevio.article.fragment.leadmedia

import android.content.Context
import android.util.AttributeSet
import app.theme.ThemeResolver
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content

/**
 * The article screen's header as LeadMediaHolder binds it.
 */
abstract class ArticleDetailLeadMediaView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ArticleLeadMediaView(context, attrs, defStyleAttr) {

    /**
     * Hands the article and its lead content to onArticleBound, which the header classes
     * implement.
     */
    fun bindArticle(articleUi: ArticleUi, content: Content) = onArticleBound(articleUi, content)

    /** The colorway's badge colour attribute. */
    override fun resolveBadgeColor(colorwayWidgetPainter: ThemeResolver): Int =
        colorwayWidgetPainter.resolveFallbackColor { it }
}
