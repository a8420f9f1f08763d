/*
 * Names each article screen event and its params, then passes them to AnalyticsTracker. Nothing is
 * stored or sent from here.
 */
package analytics

/**
 * The article screen's analytics events, recorded through the tracker (Timber).
 */
class ArticleAnalyticsRepository(private val tracker: AnalyticsTracker) {

    fun trackExternalLink(url: String) = tracker.track("article_external_link", "url" to url)

    fun trackInvalidUrl(articleId: String, url: String) =
        tracker.track("article_invalid_url", "articleId" to articleId, "url" to url)

    fun trackArticleNotFound(articleId: String) = tracker.track("article_not_found", "articleId" to articleId)

    /**
     * The code may be null and is logged as null. The cause is logged only as its toString text,
     * with no stack trace.
     */
    fun trackRequestError(articleId: String, cause: Throwable, code: Int?) =
        tracker.track("article_request_error", "articleId" to articleId, "code" to code, "cause" to cause.toString())

    fun trackAuthors(authorNames: String) = tracker.track("article_authors", "authors" to authorNames)
}
