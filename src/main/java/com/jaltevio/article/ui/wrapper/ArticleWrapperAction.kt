/*
 * Actions the delegates hand back to the store through dispatch.
 */
package com.jaltevio.article.ui.wrapper

import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.Topic

/**
 * Changes of what the article screen holds: its article, its article's topic.
 */
sealed class ArticleWrapperAction {
    /**
     * The store reopens this article by id and URL.
     */
    data class ShowArticle(val article: ArticleUi) : ArticleWrapperAction()
    data class ShowTopic(val topic: Topic) : ArticleWrapperAction()
}
