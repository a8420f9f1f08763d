/*
 * Copies a podcast's channel fields and episode count, and turns each remote episode into a
 * storage episode through episodeMapper, collected in a Realm list.
 */
package mapping

import com.jaltevio.data.news.db.podcast.PodcastDataDbo
import com.jaltevio.data.news.remote.model.PodcastResponseDto
import io.realm.kotlin.ext.toRealmList

object PodcastDataMapper : (PodcastResponseDto.Podcast) -> PodcastDataDbo {
    override fun invoke(dto: PodcastResponseDto.Podcast) =
        PodcastDataDbo().apply {
            channelImageURL = dto.channelImageURL
            channelName = dto.channelName
            count = dto.count
            // A null episode list becomes an empty RealmList, so episodes is never null. Mapped
            // episodes keep their source order.
            episodes = (dto.episodes?.map { episodeMapper(it) } ?: emptyList()).toRealmList()
        }
}
