/*
 * Follows links and request outcomes for the store, reporting through the publish and dispatch
 * callbacks it is given.
 */
package com.jaltevio.article.ui.wrapper

import app.model.ArticleResult
import kotlinx.coroutines.CoroutineScope
import request.ArticleRequestEvent.ArticleRequestError

/**
 * Follows links tapped in an article. [self] tells whether the linked article is shown by this
 * screen itself (ShowArticle) or by another one (ArticleLoaded).
 */
interface DeepLinkDelegate {
    /**
     * The store sets this before each link call, so its value always belongs to the latest link.
     */
    var self: Boolean

    fun articleDeepLinkClicked(
        publish: (ArticleWrapperEvent) -> Unit,
        dispatch: (ArticleWrapperAction) -> Unit,
        deepLinkUrl: String,
        articleId: String,
        scope: CoroutineScope
    )

    fun externalDeepLinkClicked(
        publish: (ArticleWrapperEvent) -> Unit,
        deepLinkUrl: String,
        articleId: String?,
        scope: CoroutineScope
    )

    /**
     * Called for each ArticleResult the store collects from the repository.
     */
    fun onArticleLoadedFromRemote(
        publish: (ArticleWrapperEvent) -> Unit,
        dispatch: (ArticleWrapperAction) -> Unit,
        articleResult: ArticleResult
    )

    fun onArticleRequestError(publish: (ArticleWrapperEvent) -> Unit, event: ArticleRequestError, scope: CoroutineScope)
}
