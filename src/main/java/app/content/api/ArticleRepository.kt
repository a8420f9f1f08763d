/*
 * Declares article access: one blocking lookup, suspend queries by topic, content key or gallery
 * table, and suspend refresh, request, remove and delete operations.
 */
package app.content.api

import androidx.annotation.WorkerThread
import app.model.ArticleResult
import app.model.ContentKey
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content
import com.jaltevio.domain.model.content.GalleryContent
import com.github.michaelbull.result.Result

interface ArticleRepository {
    /**
     * This lookup blocks and is marked for worker threads, so call it off the main thread and
     * handle a null return.
     */
    @WorkerThread
    fun getArticle(articleId: String, articleOwnerUrl: String): ArticleUi?
    suspend fun getArticlesByTopic(topicKey: String): List<ArticleUi>
    suspend fun getAllArticles(): List<ArticleUi>
    suspend fun refreshArticle(articleId: String)
    /**
     * Unlike refreshArticle, this returns a Result, with a Throwable on failure.
     */
    suspend fun requestArticle(articleId: String): Result<ArticleResult, Throwable>
    suspend fun getArticleContents(key: ContentKey): List<Content>
    suspend fun getGalleryContent(contentTableId: String): GalleryContent?
    suspend fun removeArticles(articleIds: List<String>)
    suspend fun deleteArticle(articleId: String)
    suspend fun findInstagramId(key: ContentKey, instagramId: String): String?
}
