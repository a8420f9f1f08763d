/*
 * Serves articles from the shared NewsStore and refreshes them from the news API. Each read takes
 * the store's lock, converts the stored ArticleDbo with toArticleUi using the current saved and
 * followed sets, and then releases the lock. Network fetching and mapping run outside the lock;
 * only the write-back and the conversion lock again. refreshArticle reports its outcome on
 * requestEvents, whereas requestArticle returns it as a Result. Articles enter the store here and
 * from TopicRepositoryImpl, always keyed by id.
 */
package com.jaltevio.data.news.repository

import app.content.api.ArticleRepository
import app.model.ArticleResult
import app.model.ContentKey
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.runCatching
import com.jaltevio.data.news.remote.NewsApiService
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content
import com.jaltevio.domain.model.content.GalleryContent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import mapping.toArticleDbo
import request.ArticleRequestEvent

/**
 * Articles fetched from the news API and kept in the store.
 */
class ArticleRepositoryImpl(
    private val api: NewsApiService,
    private val store: NewsStore
) : ArticleRepository {

    /**
     * replay is 0, so an event emitted with no subscriber is dropped. A subscriber that is 16
     * events behind makes emit suspend.
     */
    private val events = MutableSharedFlow<ArticleRequestEvent>(extraBufferCapacity = 16)

    /** The outcome of each refreshArticle call. */
    val requestEvents: SharedFlow<ArticleRequestEvent> = events

    /**
     * Returns null for an unknown id. The saved and followed state are read under the same lock as
     * the article, so they describe the same moment.
     */
    private fun storedArticleUi(articleId: String): ArticleUi? = synchronized(store) {
        store.articles[articleId]?.toArticleUi(articleId in store.savedArticleIds, store.followedAuthorIds)
    }

    /**
     * The article is stored under its own id and looked up under that same key. The returned
     * ArticleResult still carries the requested articleId.
     */
    private suspend fun fetch(articleId: String): ArticleResult {
        val article = api.article(articleId).toArticleDbo()
        synchronized(store) { store.articles[article.id] = article }
        return ArticleResult(articleId, storedArticleUi(article.id)!!)
    }

    /**
     * If the id is unknown, falls back to the first stored article, in insertion order, whose url
     * equals articleOwnerUrl. The lock is released before conversion, which takes it again.
     */
    override fun getArticle(articleId: String, articleOwnerUrl: String): ArticleUi? =
        storedArticleUi(articleId) ?: synchronized(store) { store.articles.values.firstOrNull { it.url == articleOwnerUrl } }?.let { storedArticleUi(it.id) }

    /**
     * An unknown topic gives an empty list. Ids of topic articles no longer in the article map are
     * skipped by mapNotNull.
     */
    override suspend fun getArticlesByTopic(topicKey: String): List<ArticleUi> =
        synchronized(store) { store.topics[topicKey]?.articles?.map { it.id }.orEmpty() }.mapNotNull(::storedArticleUi)

    /**
     * The keys are copied under the lock, so ids removed during conversion simply drop out. The
     * order follows first insertion, because re-putting an article keeps its original place in the
     * LinkedHashMap.
     */
    override suspend fun getAllArticles(): List<ArticleUi> =
        synchronized(store) { store.articles.keys.toList() }.mapNotNull(::storedArticleUi)

    /**
     * Any Exception from fetching or mapping becomes an ArticleRequestError event instead of being
     * thrown to the caller.
     */
    override suspend fun refreshArticle(articleId: String) {
        val event = try {
            fetch(articleId)
        } catch (e: Exception) {
            ArticleRequestEvent.ArticleRequestError(articleId, e)
        }
        events.emit(event)
    }

    /**
     * runCatching from kotlin-result turns any Throwable from fetch into an Err.
     */
    override suspend fun requestArticle(articleId: String): Result<ArticleResult, Throwable> =
        runCatching { fetch(articleId) }

    /**
     * A missing article gives an empty list. Only the articleId of the key is used.
     */
    override suspend fun getArticleContents(key: ContentKey): List<Content> = storedArticleUi(key.articleId)?.content.orEmpty()

    /**
     * Scans every stored article's content in store order and returns the first gallery whose id
     * string equals contentTableId. Gallery ids come from toString of a number, so 17 matches
     * "17".
     */
    override suspend fun getGalleryContent(contentTableId: String): GalleryContent? =
        getAllArticles().flatMap { it.content }.filterIsInstance<GalleryContent>().firstOrNull { it.id == contentTableId }

    /**
     * Unknown ids are ignored. Topic lists and saved ids are not touched, and topic reads skip ids
     * that no longer have an article.
     */
    override suspend fun removeArticles(articleIds: List<String>) {
        synchronized(store) { articleIds.forEach { store.articles.remove(it) } }
    }

    override suspend fun deleteArticle(articleId: String) = removeArticles(listOf(articleId))

    /**
     * Returns instagramId itself if one of the article's blocks has that Instagram id, and null
     * otherwise, including when the article is not stored.
     */
    override suspend fun findInstagramId(key: ContentKey, instagramId: String): String? = synchronized(store) {
        store.articles[key.articleId]?.content?.mapNotNull { it.instagramContentDbo?.id }?.firstOrNull { it == instagramId }
    }

    /** Saves the article for later, or removes it from the saved ones. */
    fun setSaved(articleId: String, saved: Boolean) {
        // Saving twice keeps a single entry, and the LinkedHashSet keeps the order in which
        // articles were first saved.
        synchronized(store) { if (saved) store.savedArticleIds += articleId else store.savedArticleIds -= articleId }
    }
}
