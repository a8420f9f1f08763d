/*
 * Pairs a teaser click with its article and the article's place in the submitted list.
 */
package com.jaltevio.teaser.model

import com.jaltevio.domain.model.ArticleUi

/**
 * A teaser click with its article: [position] is the adapter position clicked, [originalPosition]
 * the article's index in the submitted list.
 */
data class TeaserArticleClick(val position: Int, val originalPosition: Int, val article: ArticleUi) {
    companion object {
        /**
         * Takes the adapter position from the click and the list index from the caller.
         */
        fun create(click: TeaserAdapterClick, listPosition: Int, article: ArticleUi): TeaserArticleClick =
            TeaserArticleClick(click.position, listPosition, article)
    }
}
