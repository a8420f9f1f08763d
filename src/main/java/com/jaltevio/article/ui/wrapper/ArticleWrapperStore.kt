/*
 * Drives the article screen. open shows the stored article, then requests the full one, and show
 * runs scrim, tracking and topic lookup once per article id. linkClicked sets the delegate's self
 * flag before passing a link on. The repository's request outcomes are collected from construction
 * in the given scope. Delegates answer through publish, which renders on the view, and dispatch,
 * which reopens an article or shows a topic.
 */
package com.jaltevio.article.ui.wrapper

import android.content.Intent
import app.content.api.ArticleRepository
import app.model.ArticleResult
import app.network.DomainChecker
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.jaltevio.article.ui.detail.ArticleDetailEvent
import com.jaltevio.article.ui.detail.action.ShareClicked
import com.jaltevio.article.ui.detail.action.SubscribeClicked
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.Tag
import com.jaltevio.domain.model.Topic
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import navigation.Destination
import request.ArticleRequestEvent
import request.ArticleRequestEvent.ArticleRequestError

/**
 * The article screen's state: which article it shows, and what its links, its clicks and the
 * repository's request outcomes do. The delegates publish events to [view] and dispatch actions
 * here.
 */
class ArticleWrapperStore(
    private val wrapperDelegate: ArticleWrapperDelegate,
    private val deepLinkDelegate: DeepLinkDelegate,
    private val articleRepository: ArticleRepository,
    requestEvents: Flow<ArticleRequestEvent>,
    private val domainChecker: DomainChecker,
    private val ioContext: CoroutineDispatcher,
    private val scope: CoroutineScope,
    private val isDarkTheme: Boolean,
    private val isScrimEnabledForFlavor: Boolean,
    private val view: ArticleWrapperView
) {

    interface ArticleWrapperView {
        fun render(event: ArticleWrapperEvent)
        fun showArticle(article: ArticleUi)
        fun showTopic(topic: Topic)
        fun goTo(destination: Destination)
        fun share(intent: Intent)
    }

    /**
     * The article last passed to show; null until the first one arrives, and onDetailEvent ignores
     * events until then.
     */
    var article: ArticleUi? = null
        private set

    init {
        // Collecting starts at construction. An ArticleResult may dispatch ShowArticle, which runs
        // open again for the loaded article.
        scope.launch {
            requestEvents.collect { event ->
                when (event) {
                    is ArticleResult -> deepLinkDelegate.onArticleLoadedFromRemote(::publish, ::dispatch, event)
                    is ArticleRequestError -> deepLinkDelegate.onArticleRequestError(::publish, event, scope)
                }
            }
        }
    }

    private fun publish(event: ArticleWrapperEvent) = view.render(event)

    /**
     * ShowArticle does not show its article directly: it reloads by id and URL through open.
     */
    private fun dispatch(action: ArticleWrapperAction) {
        when (action) {
            is ArticleWrapperAction.ShowArticle -> open(action.article.id, action.article.url)
            is ArticleWrapperAction.ShowTopic -> view.showTopic(action.topic)
        }
    }

    /**
     * Shows the stored article at once, then the full one: topic documents hold articles without
     * their content.
     */
    fun open(articleId: String, url: String) {
        // The current article is passed, which is null on the first open.
        wrapperDelegate.checkNetworkAvailability(::publish, article, scope)
        scope.launch {
            // The cached read runs on the IO dispatcher, and a null result skips the first show.
            withContext(ioContext) { articleRepository.getArticle(articleId, url) }?.let(::show)
            // Always requested after the cache read; a failure is only logged, so a cached article
            // stays on screen.
            articleRepository.requestArticle(articleId)
                .onSuccess { show(it.article) }
                .onFailure { Logger.error(it) }
        }
    }

    /** Scrim, tracking and topic follow the first version shown of an article. */
    private fun show(shown: ArticleUi) {
        // On open("a1"), the cached a1 is new and runs the follow-ups. The full a1 then only
        // updates the list. With no cached copy, the full article is the first one and counts as
        // new.
        val isNew = shown.id != article?.id
        // Set before the view renders, so events from the view already see this article.
        article = shown
        view.showArticle(shown)
        if (!isNew) return
        wrapperDelegate.updateScrimState(::publish, shown, isDarkTheme, isScrimEnabledForFlavor, scope)
        wrapperDelegate.trackAuthors(shown.authors)
        // Only the first tag is used to look up the topic, and an article without tags shows none.
        shown.tags.firstOrNull()?.let { tag ->
            scope.launch { wrapperDelegate.fetchTopicObjectFromCache(::dispatch, tag.key) }
        }
    }

    /**
     * A link to an article of the app opens it (here when it is this screen's own, or when the
     * screen was [opened] by the link); any other leaves the app.
     */
    fun linkClicked(url: String, opened: Boolean = false) {
        val articleId = domainChecker.articleId(url)
        // && binds tighter than ||. Showing a1, a link to a1 sets self, and a link to a2 does not
        // unless opened is true.
        deepLinkDelegate.self = opened || articleId != null && articleId == article?.id
        // A URL that DomainChecker does not map to an article id goes out as an external link.
        if (articleId == null) {
            deepLinkDelegate.externalDeepLinkClicked(::publish, url, null, scope)
        } else {
            deepLinkDelegate.articleDeepLinkClicked(::publish, ::dispatch, url, articleId, scope)
        }
    }

    fun onDetailEvent(event: ArticleDetailEvent) {
        // Events before any article is shown are dropped.
        val shown = article ?: return
        when (event) {
            is ShareClicked -> view.share(
                Intent(Intent.ACTION_SEND)
                    .setType(event.mimeType)
                    .putExtra(Intent.EXTRA_TITLE, event.title)
                    .putExtra(Intent.EXTRA_SUBJECT, shown.heading)
                    .putExtra(Intent.EXTRA_TEXT, shown.url)
            )
            is SubscribeClicked -> view.goTo(Destination.Subscribe(event.trigger))
            is ArticleDetailEvent.TagClicked ->
                ((event.view.tag as? Tag) ?: shown.tags.firstOrNull())?.let { view.goTo(Destination.Topic(it.key, it.name)) }
            // image, author and cover taps: no screen here shows them
            else -> Logger.info("Article event: $event")
        }
    }
}
