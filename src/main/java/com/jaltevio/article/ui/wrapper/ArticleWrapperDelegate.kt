/*
 * Declares the article wrapper operations outside deep linking: scrim visibility, a connectivity
 * check, a cached topic lookup and author tracking. Results are reported through the publish or
 * dispatch callbacks the caller passes in.
 */
package com.jaltevio.article.ui.wrapper

import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.Author
import kotlinx.coroutines.CoroutineScope

interface ArticleWrapperDelegate {
    fun updateScrimState(
        publish: (ArticleWrapperEvent) -> Unit,
        articleUi: ArticleUi,
        isDarkTheme: Boolean,
        isScrimEnabledForFlavor: Boolean,
        scope: CoroutineScope
    )

    fun checkNetworkAvailability(
        publish: (ArticleWrapperEvent) -> Unit,
        articleUi: ArticleUi?,
        scope: CoroutineScope,
    )
    suspend fun fetchTopicObjectFromCache(dispatch: (ArticleWrapperAction) -> Unit, topicKey: String)
    fun trackAuthors(authors: List<Author>)
}
