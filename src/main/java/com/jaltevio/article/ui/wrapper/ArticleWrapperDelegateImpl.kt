/*
 * Implements the wrapper operations without keeping any mutable state between calls. It works out
 * scrim visibility from the theme and the article, reports a missing connection, forwards author
 * names to analytics, and shows a cached topic only when that topic is a real value. Results leave
 * only through the publish or dispatch callbacks, or the analytics repository.
 */
package com.jaltevio.article.ui.wrapper

import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.Author
import com.jaltevio.domain.model.Topic
import com.jaltevio.domain.model.TopicDefaults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import message.UiMessage
import network.NetworkChecker
import analytics.ArticleAnalyticsRepository
import teaser.config.TeaserData
import app.content.api.TopicRepository

class ArticleWrapperDelegateImpl(
    private val mainContext: CoroutineDispatcher,
    private val ioContext: CoroutineDispatcher,
    private val networkChecker: NetworkChecker,
    private val topicRepository: TopicRepository,
    private val flavorConfig: TeaserData,
    private val articleAnalyticsRepository: ArticleAnalyticsRepository,
) : ArticleWrapperDelegate {

    override fun updateScrimState(
        publish: (ArticleWrapperEvent) -> Unit,
        articleUi: ArticleUi,
        isDarkTheme: Boolean,
        isScrimEnabledForFlavor: Boolean,
        scope: CoroutineScope
    ) {
        val isVisible = shouldShowScrim(articleUi, isDarkTheme, isScrimEnabledForFlavor)
        val scrimState = ArticleWrapperEvent.ScrimUpdated(visible = isVisible)
        publish.invoke(scrimState)
    }

    private fun shouldShowScrim(
        articleUi: ArticleUi,
        isDarkTheme: Boolean,
        isScrimEnabledForFlavor: Boolean,
    ): Boolean = when {
        // The scrim follows the flavor flag unless the theme is light and the article hides the
        // scrim in light theme. For example, with a light theme and hidesScrimInLightTheme true,
        // the result is false even if the flavor enables it.
        isDarkTheme || !articleUi.hidesScrimInLightTheme() -> isScrimEnabledForFlavor
        else -> false
    }

    // Track Authors

    override fun trackAuthors(authors: List<Author>) {
        logAuthorNames(authors)
    }

    private fun logAuthorNames(authors: List<Author>) {
        // Names are joined with the default ", " separator and null names become empty. For
        // example, authors named "A", null and "B" give "A, , B", and an empty list gives "".
        val authorsNames = authors.joinToString { it.name.orEmpty() }
        articleAnalyticsRepository.trackAuthors(authorsNames)
    }

    override fun checkNetworkAvailability(
        publish: (ArticleWrapperEvent) -> Unit,
        articleUi: ArticleUi?,
        scope: CoroutineScope
    ) {
        // Nothing is published when the network is available; only the missing-connection case
        // produces an event.
        if (!networkChecker.isNetworkAvailable())
            publish.invoke(ArticleWrapperEvent.ShowError(UiMessage.Network.NoConnection))
    }

    override suspend fun fetchTopicObjectFromCache(dispatch: (ArticleWrapperAction) -> Unit, topicKey: String) {
        val topic: Topic? = topicRepository.getTopic(topicKey)
        // A null result, or a topic equal to the placeholder, dispatches nothing, so the view
        // never receives the placeholder topic.
        if (topic != null && topic != TopicDefaults.placeholder()) {
            dispatch.invoke(ArticleWrapperAction.ShowTopic(topic))
        }
    }
}
