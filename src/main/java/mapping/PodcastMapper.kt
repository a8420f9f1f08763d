/*
 * Maps a podcast response to a PodcastDbo by running each podcast through PodcastDataMapper.
 * episodeMapper exposes EpisodeMapper as a receiver function for use elsewhere.
 */
package mapping

import com.jaltevio.data.news.db.podcast.EpisodeDbo
import com.jaltevio.data.news.db.podcast.PodcastDataDbo
import com.jaltevio.data.news.db.podcast.PodcastDbo
import com.jaltevio.data.news.remote.model.PodcastResponseDto
import io.realm.kotlin.ext.toRealmList

/**
 * Typing the mapper object as a receiver function lets it be called as podcastDataMapper(it).
 */
private val podcastDataMapper: PodcastResponseDto.Podcast.() -> PodcastDataDbo =
    PodcastDataMapper

val episodeMapper: PodcastResponseDto.Episode.() -> EpisodeDbo =
    EpisodeMapper

/**
 * A null podcasts list yields an empty RealmList, so PodcastDbo always receives a list.
 */
fun PodcastResponseDto.toPodcastDbo() =
    PodcastDbo(
        (this@toPodcastDbo.podcasts?.map { podcastDataMapper(it) } ?: emptyList()).toRealmList()
    )
