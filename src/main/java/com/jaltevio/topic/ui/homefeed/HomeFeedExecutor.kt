/*
 * Runs the home feed's store: HomeFeedExecutor answers the bootstrap action and each
 * HomeFeedEvent, does repository work on the IO dispatcher, and sends HomeFeedMsgs that
 * HomeFeedReducer folds into HomeFeedState. A load dispatches Loading first, except for a
 * pull-to-refresh, and then exactly one Loaded or Failed. A save toggle dispatches Saved at once.
 * Navigation never touches state and leaves only as HomeFeedSideEffects for the view. Reads of the
 * shared NewsStore are synchronized on it, as AppConfigDao also does.
 */
package com.jaltevio.topic.ui.homefeed

import analytics.AnalyticsTracker
import app.content.api.TopicRepository
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.jaltevio.data.news.repository.ArticleRepositoryImpl
import com.jaltevio.data.news.repository.NewsStore
import com.jaltevio.domain.model.Topic
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.util.SubscriptionTrigger
import com.jaltevio.teaser.model.TeaserArticleClick
import com.jaltevio.teaser.model.TeaserListItem
import com.jaltevio.topic.ui.homefeed.HomeFeedStore.HomeFeedSideEffect
import com.jaltevio.topic.ui.homefeed.HomeFeedStore.HomeFeedState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import subscription.SubscriptionRepository

/**
 * Messages from the executor to the reducer; each one is a complete state change.
 */
sealed class HomeFeedMsg {
    object Loading : HomeFeedMsg()
    data class Loaded(val topics: List<Topic>, val items: List<TeaserListItem>) : HomeFeedMsg()
    data class Failed(val error: Throwable) : HomeFeedMsg()
    data class Saved(val articleId: String, val saved: Boolean) : HomeFeedMsg()
}

object HomeFeedReducer : Reducer<HomeFeedState, HomeFeedMsg> {
    /**
     * Loading and Failed keep the current items, so rows already shown stay through a retry or a
     * failure. Saved changes only the Article row with that id, and leaves a null items list null.
     */
    override fun HomeFeedState.reduce(msg: HomeFeedMsg): HomeFeedState = when (msg) {
        is HomeFeedMsg.Loading -> copy(isLoading = true, error = null)
        is HomeFeedMsg.Loaded -> copy(isLoading = false, error = null, items = msg.items, topics = msg.topics)
        is HomeFeedMsg.Failed -> copy(isLoading = false, error = msg.error)
        is HomeFeedMsg.Saved -> copy(items = items?.map {
            if (it is TeaserListItem.Article && it.article.id == msg.articleId) it.copy(article = it.article.copy(isSaved = msg.saved)) else it
        })
    }
}

/**
 * Loads the feed when the store starts: the home config's topics in order, each with a header
 * and up to its presentingCount teasers (a topic that fails gets a retry row, one without
 * teasers is left out). Refresh reloads from the server in place, Retry with the loading state.
 * A teaser whose article needs a subscription (or a sign-in) the user lacks leads there instead
 * of to the article.
 */
class HomeFeedExecutor(
    private val topicRepository: TopicRepository,
    private val articleRepository: ArticleRepositoryImpl,
    private val store: NewsStore,
    private val subscriptionRepository: SubscriptionRepository,
    private val analyticsTracker: AnalyticsTracker,
    mainContext: CoroutineDispatcher,
    private val ioContext: CoroutineDispatcher
) : CoroutineExecutor<HomeFeedEvent, Unit, HomeFeedState, HomeFeedMsg, HomeFeedSideEffect>(mainContext) {

    /**
     * The only action is the Unit the store's bootstrapper sends once at start, so the first load
     * is unforced and shows the loading state.
     */
    override fun executeAction(action: Unit) = load(force = false, showLoading = true)

    override fun executeIntent(intent: HomeFeedEvent) {
        when (intent) {
            is HomeFeedEvent.Teaser -> openArticle(intent.click, comments = false)
            is HomeFeedEvent.Comments -> openArticle(intent.click, comments = true)
            is HomeFeedEvent.ToggleSaved -> toggleSaved(intent.click)
            is HomeFeedEvent.Tag -> intent.click.article.tags.firstOrNull()?.let { publish(HomeFeedSideEffect.OpenTag(it.key, it.name)) }
            is HomeFeedEvent.Topic -> publish(HomeFeedSideEffect.OpenTopic(intent.key, intent.name, intent.position))
            is HomeFeedEvent.TopicScrolled -> analyticsTracker.track("home_feed_topic_scrolled", "topic" to intent.label)
            is HomeFeedEvent.Retry -> load(force = true, showLoading = true)
            is HomeFeedEvent.Refresh -> load(force = true, showLoading = false)
            is HomeFeedEvent.Pause, is HomeFeedEvent.Resume -> Unit
        }
    }

    private fun load(force: Boolean, showLoading: Boolean) {
        // Dispatched on the main context before the coroutine starts.
        if (showLoading) dispatch(HomeFeedMsg.Loading)
        scope.launch {
            // Any throw from the IO work, a failed refreshTopics included, becomes a single Failed
            // message for the whole feed.
            val feed = runCatching { withContext(ioContext) { feed(force) } }
            // runCatching also catches CancellationException, and ensureActive rethrows it once
            // the store's scope is cancelled, so a disposed store receives nothing.
            ensureActive()
            dispatch(feed.getOrElse { HomeFeedMsg.Failed(it) })
        }
    }

    /**
     * Example: the config shows topic A 3 teasers and does not list C; A has 5 articles, B's
     * refresh throws, C loads. The items are Topic(0, A), three A articles numbered 1 to 3,
     * Topic(4, B) and Retry(B); C is left out, and topics are [A, B].
     */
    private suspend fun feed(force: Boolean): HomeFeedMsg.Loaded {
        topicRepository.refreshTopics(force)
        // Maps a topic key to its presentingCount; the lock on store guards the home config
        // against concurrent writers.
        val presentingCounts = synchronized(store) {
            store.homeConfig?.homeConfigItems?.associate { it.topic?.key to it.presentingCount }.orEmpty()
        }
        val topics = mutableListOf<Topic>()
        val items = mutableListOf<TeaserListItem>()
        for (topic in topicRepository.getAllTopics()) {
            // A topic whose refresh throws stays in the feed, with a Retry row instead of teasers.
            val loaded = runCatching { topicRepository.refreshTopic(topic.key, force) }.isSuccess
            val articles = if (loaded) articleRepository.getArticlesByTopic(topic.key).take(presentingCounts[topic.key] ?: 0) else emptyList()
            // A loaded topic with nothing to show is dropped without a header, including one
            // missing from the home config, since that gives a count of 0.
            if (loaded && articles.isEmpty()) continue
            topics += topic
            // The header's first value is its own index in items.
            items += TeaserListItem.Topic(items.size, topic.name, topic.key)
            if (!loaded) items += TeaserListItem.Retry(topic.key)
            // Teasers are numbered from 1 within their topic.
            articles.forEachIndexed { index, article -> items += TeaserListItem.Article(article, index + 1) }
        }
        return HomeFeedMsg.Loaded(topics, items)
    }

    private fun openArticle(click: TeaserArticleClick, comments: Boolean) {
        scope.launch {
            // An article that is not cached gives null, so neither wall applies and it opens
            // normally.
            val article = synchronized(store) { store.articles[click.article.id] }
            val subscribed = subscriptionRepository.hasActiveSubscription()
            publish(
                when {
                    // The subscription check runs first, so an article with both flags leads to
                    // the subscription screen; a subscribed user skips both walls.
                    article?.subscriptionRequired == true && !subscribed -> HomeFeedSideEffect.OpenSubscription(SubscriptionTrigger.AD_FREE)
                    article?.registrationWall == true && !subscribed -> HomeFeedSideEffect.OpenLogin(SsoEventOrigin.HOME_FEED)
                    comments -> HomeFeedSideEffect.OpenArticleComments(click)
                    else -> HomeFeedSideEffect.OpenArticleStandard(click)
                }
            )
        }
    }

    private fun toggleSaved(click: TeaserArticleClick) {
        // Flips the state the card showed when it was tapped, not a fresh read from the
        // repository.
        val saved = !click.article.isSaved
        articleRepository.setSaved(click.article.id, saved)
        // Updates the row at once, without waiting for a reload.
        dispatch(HomeFeedMsg.Saved(click.article.id, saved))
        publish(HomeFeedSideEffect.ShowSaved(saved))
        // Sent after ShowSaved, with the tapped card's originalPosition.
        publish(HomeFeedSideEffect.RestoreArticle(click.originalPosition))
    }
}
