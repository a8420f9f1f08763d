/*
 * Single playlist and episode lookups are synchronous and nullable, while list queries and refresh
 * suspend.
 */
package app.content.api

import app.podcast.Podcast

interface MediaRepository {
    fun getPlaylist(id: String): Podcast?
    fun getPlaylistItem(id: String): Podcast.Episode?
    suspend fun getAllPlaylists():List<Podcast>
    suspend fun getItemsForKey(key: String): List<Podcast.Episode>
    suspend fun refreshPlaylists(force:Boolean)

}
