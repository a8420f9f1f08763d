/*
 * Suspend prefetch and flush hooks plus a synchronous active-state check.
 */
package app.content.api

interface Refreshable {
    suspend fun prefetch()
    suspend fun flush()
    fun isActive(): Boolean
}
