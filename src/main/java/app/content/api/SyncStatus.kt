/*
 * Exposes sync state, retries and flags, plus suspend calls to sync or clear the cache.
 */
package app.content.api

import app.sync.SyncState

interface SyncStatus {
    suspend fun getLastSyncTag(): String?
    val state: SyncState
    suspend fun clearCache()
    fun getRetryCount(): Int
    fun isSyncing(): Boolean
    fun isReady(): Boolean
    suspend fun syncNow()
}
