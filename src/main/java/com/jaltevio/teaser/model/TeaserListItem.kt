package com.jaltevio.teaser.model

import com.jaltevio.domain.model.ArticleUi

/**
 * One row of a teaser list.
 */
sealed class TeaserListItem {
    /**
     * A topic header: [id] is its position in the list, [label] the topic's key, which also
     * names it in analytics.
     */
    data class Topic(val id: Int, val name: String, val label: String) : TeaserListItem()

    /** A teaser; [index] counts from 1 within its topic, and teaser 1 is the large one. */
    data class Article(val article: ArticleUi, val index: Int = 1) : TeaserListItem()

    /** Stands in for a topic whose teasers could not be loaded; it offers to try again. */
    data class Retry(val topicKey: String) : TeaserListItem()
}
