/*
 * Events the store publishes to the fragment's render.
 */
package com.jaltevio.article.ui.wrapper

import com.jaltevio.domain.model.ArticleUi
import message.UiMessage

/**
 * What the article screen shows: loading, the article shown, an article or link opened elsewhere,
 * a message, the scrim.
 */
sealed class ArticleWrapperEvent {
    /**
     * Each loading event shows the progress bar, and ShowSelf or ShowOther hides it.
     */
    object ShowSelfLoading : ArticleWrapperEvent()
    object ShowOtherLoading : ArticleWrapperEvent()
    object ShowSelf : ArticleWrapperEvent()
    object ShowOther : ArticleWrapperEvent()
    /**
     * The fragment opens a new article screen for it.
     */
    data class ArticleLoaded(val article: ArticleUi) : ArticleWrapperEvent()
    data class ExternalLink(val url: String) : ArticleWrapperEvent()
    data class ShowError(val message: UiMessage) : ArticleWrapperEvent()
    data class ScrimUpdated(val visible: Boolean) : ArticleWrapperEvent()
}
