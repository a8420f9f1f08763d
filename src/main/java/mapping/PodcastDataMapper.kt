package mapping

import com.jaltevio.data.news.db.podcast.PodcastDataDbo
import com.jaltevio.data.news.remote.model.PodcastResponseDto
import io.realm.kotlin.ext.toRealmList

object PodcastDataMapper : (PodcastResponseDto.Podcast) -> PodcastDataDbo {
    override fun invoke(it: PodcastResponseDto.Podcast) =
        PodcastDataDbo().apply {
            channelImageURL = it.channelImageURL
            channelName = it.channelName
            count = it.count
            // A null episodes list becomes an empty RealmList. Episodes keep their response order.
            episodes = (it.episodes?.map { episodeMapper(it) } ?: emptyList()).toRealmList()
        }
}
