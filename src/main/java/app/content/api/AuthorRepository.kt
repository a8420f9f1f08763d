/*
 * Declares author follow state and data access; isFollowed blocks on a worker thread, while
 * following, fetching and refreshing suspend.
 */
package app.content.api

import androidx.annotation.WorkerThread
import com.jaltevio.domain.model.Author
import com.github.michaelbull.result.Result

interface AuthorRepository {
    @WorkerThread
    fun isFollowed(authorId: String): Boolean
    suspend fun setFollowed(authorId: String, isFollowed: Boolean)
    suspend fun getAuthor(authorId: String): Result<Author, Throwable>
    suspend fun refreshAuthor(authorId: String)
}
