package app.content.api

import app.fetch.FetchedContent
import com.github.michaelbull.result.Result as d_2

interface ContentFetcher {
    /**
     * Callers must handle both a null return and a d_2 carrying a Throwable.
     */
    suspend fun fetchLatest(): d_2<FetchedContent, Throwable>?
}
