package app.content.api

import app.fetch.FetchedContent
import com.github.michaelbull.result.Result

interface ContentFetcher {
    /**
     * Callers must handle both a null return and a Result carrying a Throwable.
     */
    suspend fun fetchLatest(): Result<FetchedContent, Throwable>?
}
