/*
 * A marker interface for refresh outcomes; a failure carries the article id and the thrown error.
 */
package request

/**
 * The outcome of an article refresh: an app.model.ArticleResult or an ArticleRequestError.
 */
interface ArticleRequestEvent {
    data class ArticleRequestError(val articleId: String, val error: Throwable) : ArticleRequestEvent
}
