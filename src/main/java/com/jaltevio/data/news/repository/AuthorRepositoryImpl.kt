/*
 * Keeps follow state as string ids in the shared NewsStore. Author details exist only inside
 * stored articles, which it reaches through ArticleRepositoryImpl.
 */
package com.jaltevio.data.news.repository

import app.content.api.AuthorRepository
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.jaltevio.domain.model.Author

/**
 * The authors of the stored articles, and the ones the user follows.
 */
class AuthorRepositoryImpl(
    private val store: NewsStore,
    private val articleRepository: ArticleRepositoryImpl
) : AuthorRepository {

    /**
     * Ids are strings such as "42", the same form toAuthor compares against.
     */
    override fun isFollowed(authorId: String): Boolean = synchronized(store) { authorId in store.followedAuthorIds }

    override suspend fun setFollowed(authorId: String, isFollowed: Boolean) {
        synchronized(store) { if (isFollowed) store.followedAuthorIds += authorId else store.followedAuthorIds -= authorId }
    }

    /**
     * Scans all stored articles and returns the first author with that id. If none is found, the
     * Err holds a NoSuchElementException.
     */
    override suspend fun getAuthor(authorId: String): Result<Author, Throwable> =
        articleRepository.getAllArticles().flatMap { it.authors }.firstOrNull { it.id == authorId }
            ?.let { Ok(it) } ?: Err(NoSuchElementException("No author $authorId"))

    /** Authors come with their articles, so their stored articles are fetched again. */
    override suspend fun refreshAuthor(authorId: String) {
        // Matching articles are refetched one after another. Each requestArticle Result is
        // ignored, so a failed fetch leaves the stored copy as it was and the loop goes on.
        articleRepository.getAllArticles().filter { article -> article.authors.any { it.id == authorId } }
            .forEach { articleRepository.requestArticle(it.id) }
    }
}
