/*
 * Handles article deep links by looking the article up through the repository on the IO dispatcher
 * and showing it at once if found. Otherwise it asks for a remote refresh and waits for the
 * outcome, which arrives through onArticleLoadedFromRemote or onArticleRequestError. View events
 * go out through publish and actions through dispatch. The self flag chooses between the self and
 * other variants of every loading, showing and error step. The articleId and deepLinkUrl fields
 * hold the one pending request that those later callbacks must match, and are cleared once a match
 * is handled.
 */
package com.jaltevio.article.ui.wrapper

import android.webkit.URLUtil
import app.content.api.ArticleRepository
import com.jaltevio.domain.model.ArticleUi
import app.model.ArticleResult
import request.ArticleRequestEvent.ArticleRequestError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import message.UiMessage
import network.NetworkChecker
import retrofit2.HttpException
import logging.Logger
import analytics.ArticleAnalyticsRepository

class ArticleWrapperDeepLinkDelegateImpl(
    val mainContext: CoroutineDispatcher,
    private val ioContext: CoroutineDispatcher,
    private val networkChecker: NetworkChecker,
    private val articleRepository: ArticleRepository,
    private val articleAnalyticsRepository: ArticleAnalyticsRepository,
) : DeepLinkDelegate {

    /**
     * Pending-request state. It is set only when the local lookup returns null, and reset after a
     * matching remote result or request error; a newer request overwrites an older one.
     */
    private var deepLinkUrl: String = ""
    private var articleId: String = ""
    /**
     * Read at the moment each step runs, so the value after the lookup finishes decides the show
     * path, not the value at click time.
     */
    override var self: Boolean = false

    override fun articleDeepLinkClicked(
        publish: (ArticleWrapperEvent) -> Unit,
        dispatch: (ArticleWrapperAction) -> Unit,
        deepLinkUrl: String,
        articleId: String,
        scope: CoroutineScope
    ) {
        // The loading event is published synchronously, before any work is launched, so the view
        // enters loading even if the coroutine fails at once.
        if (self) publish.invoke(ArticleWrapperEvent.ShowSelfLoading)
        else publish.invoke(ArticleWrapperEvent.ShowOtherLoading)
        // The repository lookup runs on ioContext, and every publish or dispatch call is moved
        // back to mainContext.
        scope.launch(ioContext) {
            try {
                val articleUi = articleRepository.getArticle(articleId, deepLinkUrl)
                withContext(mainContext) {
                    onArticleLoadedFromDb(publish, dispatch, articleId, deepLinkUrl, articleUi, self, scope)
                }
            } catch (e: Exception) {
                Logger.error(e)
                // A failed lookup ends the loading state with an error, as a failed request does.
                withContext(mainContext) {
                    // With a connection, the exception is wrapped as RequestError; without one,
                    // the failure is reported as ArticleNotFound. For example, an HTTP 500 while
                    // online becomes RequestError, and any failure while offline becomes NotFound.
                    val deeplinkError = if (networkChecker.isNetworkAvailable()) DeepLinkError.RequestError(e) else DeepLinkError.ArticleNotFound
                    if (self) handleDeepLinkError(publish, deeplinkError, articleId) else publishErrorState(publish, deeplinkError)
                    // This show event ends the loading state in both the self and other error
                    // branches.
                    publish.invoke(if (self) ArticleWrapperEvent.ShowSelf else ArticleWrapperEvent.ShowOther)
                }
            }
        }
    }

    /**
     * A non-null article is shown directly. On null, nothing is published, so the loading state
     * lasts until a remote callback for the same id arrives.
     */
    private fun onArticleLoadedFromDb(
        publish: (ArticleWrapperEvent) -> Unit,
        dispatch: (ArticleWrapperAction) -> Unit,
        articleId: String,
        deepLinkUrl: String,
        articleUi: ArticleUi?,
        self: Boolean,
        scope: CoroutineScope
    ) {
        if (articleUi != null) {
            if (self) {
                Logger.info("onArticleLoadedFromDb: self")
                publish.invoke(ArticleWrapperEvent.ShowSelf)
                dispatch.invoke(ArticleWrapperAction.ShowArticle(articleUi))
            } else {
                Logger.info("onArticleLoadedFromDb: not self")
                publish.invoke(ArticleWrapperEvent.ShowOther)
                publish.invoke(ArticleWrapperEvent.ArticleLoaded(articleUi))
            }
        } else {
            // Remember the pending request so the remote result or error can be matched to it
            this.articleId = articleId
            this.deepLinkUrl = deepLinkUrl
            // The refresh is launched without waiting for it; its result is not read here.
            scope.launch(ioContext) {
                articleRepository.refreshArticle(articleId)
            }
        }
    }

    override fun externalDeepLinkClicked(
        publish: (ArticleWrapperEvent) -> Unit,
        deepLinkUrl: String,
        articleId: String?,
        scope: CoroutineScope
    ) {
        val deepLinkError = if (!networkChecker.isNetworkAvailable()) {
            DeepLinkError.ArticleNotFound
        } else if (!URLUtil.isNetworkUrl(deepLinkUrl))
            DeepLinkError.InvalidUrl(deepLinkUrl)
        else null

        // On an error, the method returns early: no show or ExternalLink event is published and no
        // external-link tracking runs.
        deepLinkError?.let {
            if (self)
                handleDeepLinkError(publish, it, articleId.orEmpty())
            else
                publishErrorState(publish, it)
            return
        }

        // ShowOther is published whatever self is, followed by the link for the view to open.
        publish.invoke(ArticleWrapperEvent.ShowOther)
        publish.invoke(ArticleWrapperEvent.ExternalLink(deepLinkUrl))

        // Tracking runs on ioContext, and its failure does not affect the events already
        // published.
        scope.launch(ioContext) { articleAnalyticsRepository.trackExternalLink(deepLinkUrl) }
    }

    override fun onArticleLoadedFromRemote(
        publish: (ArticleWrapperEvent) -> Unit,
        dispatch: (ArticleWrapperAction) -> Unit,
        articleResult: ArticleResult
    ) {
        // Results for any id other than the pending one are ignored. Clearing the fields first
        // means a repeated result for the same id is also dropped.
        if (articleId != articleResult.articleId) return
        articleId = ""
        deepLinkUrl = ""
        if (self) {
            Logger.info("onArticleLoadedFromRemote: self")
            publish.invoke(ArticleWrapperEvent.ShowSelf)
            dispatch.invoke(ArticleWrapperAction.ShowArticle(articleResult.article))
        } else {
            Logger.info("onArticleLoadedFromRemote: not self")
            publish.invoke(ArticleWrapperEvent.ShowOther)
            publish.invoke(ArticleWrapperEvent.ArticleLoaded(articleResult.article))
        }

    }

    override fun onArticleRequestError(
        publish: (ArticleWrapperEvent) -> Unit,
        event: ArticleRequestError,
        scope: CoroutineScope
    ) {
        Logger.info("onArticleRequestError $event")
        // Errors are matched to the pending request the same way as remote results.
        if (articleId != event.articleId) return

        // If the stored link is an http or https URL, the error falls back to the external-link
        // path, which re-checks connectivity and may open the URL instead of showing an error.
        if (URLUtil.isNetworkUrl(deepLinkUrl)) {
            externalDeepLinkClicked(publish, deepLinkUrl, event.articleId, scope)
        } else {
            val deeplinkError = if (!networkChecker.isNetworkAvailable())
                DeepLinkError.ArticleNotFound
            else
                DeepLinkError.RequestError(event.error)
            if (self)
                handleDeepLinkError(publish, deeplinkError, event.articleId)
            else
                publishErrorState(publish, deeplinkError)
        }
        // The pending state is cleared and a show event is published after either branch, ending
        // the loading state.
        articleId = ""
        deepLinkUrl = ""
        if (self) publish.invoke(ArticleWrapperEvent.ShowSelf)
        else publish.invoke(ArticleWrapperEvent.ShowOther)
    }

    /**
     * Used only on the self path. Each error kind is sent to analytics together with the article
     * id, then shown with a deep-link specific message.
     */
    private fun handleDeepLinkError(publish: (ArticleWrapperEvent) -> Unit, error: DeepLinkError, articleId: String) {
        Logger.info("DeepLinkingController returned with an error: $error")
        when (error) {
            is DeepLinkError.ArticleNotFound -> handleArticleNotFound(publish, articleId)
            is DeepLinkError.InvalidUrl -> handleUrlError(publish, error.url, articleId)
            is DeepLinkError.RequestError -> handleRequestError(publish, error, articleId)
        }
    }

    private fun handleUrlError(publish: (ArticleWrapperEvent) -> Unit, url: String, articleId: String) {
        articleAnalyticsRepository.trackInvalidUrl(articleId, url)
        publish.invoke(ArticleWrapperEvent.ShowError(UiMessage.DeepLink.InvalidUrl))
    }

    private fun handleArticleNotFound(publish: (ArticleWrapperEvent) -> Unit, articleId: String) {
        articleAnalyticsRepository.trackArticleNotFound(articleId)
        publish.invoke(ArticleWrapperEvent.ShowError(UiMessage.DeepLink.NotFound))
    }

    private fun handleRequestError(publish: (ArticleWrapperEvent) -> Unit, error: DeepLinkError.RequestError, articleId: String) {
        val cause = error.cause
        // An HTTP status is recorded only when the cause is an HttpException; for example, a 404
        // response gives code 404, and an IOException gives null.
        val code = if (cause is HttpException) cause.code() else null
        articleAnalyticsRepository.trackRequestError(articleId, cause, code)
        publish.invoke(ArticleWrapperEvent.ShowError(UiMessage.DeepLink.RequestError))
    }

    /**
     * Used on the other path and records no analytics. At every call site in this class,
     * ArticleNotFound is produced only when the network is unavailable, which is why it maps to
     * the no-connection message.
     */
    private fun publishErrorState(publish: (ArticleWrapperEvent) -> Unit, error: DeepLinkError) {
        when (error) {
            is DeepLinkError.ArticleNotFound -> ArticleWrapperEvent.ShowError(UiMessage.Network.NoConnection)
            is DeepLinkError.InvalidUrl -> ArticleWrapperEvent.ShowError(UiMessage.Network.Generic)
            is DeepLinkError.RequestError -> ArticleWrapperEvent.ShowError(UiMessage.Network.Generic)
        }.also { publish.invoke(it) }
    }
}
