package mapping

import com.jaltevio.data.news.db.podcast.EpisodeDbo
import com.jaltevio.data.news.remote.model.PodcastResponseDto

/**
 * Copies every field one-to-one with no defaulting, unlike the article mappers. The isExplicit and
 * is-Required flags map to names without the "is" prefix.
 */
object EpisodeMapper : (PodcastResponseDto.Episode) -> EpisodeDbo {
    override fun invoke(it: PodcastResponseDto.Episode) =
        EpisodeDbo().apply {
            channelImageUrl = it.channelImageURL
            channelName = it.channelName
            duration = it.duration
            fullDescription = it.fullDescription
            id = it.id
            imageUrl = it.imageURL
            explicit = it.isExplicit
            registrationRequired = it.isRegistrationRequired
            subscriptionRequired = it.isSubscriptionRequired
            name = it.name
            publishedDate = it.publishedDate
            subtitle = it.subtitle
            summary = it.summary
            url = it.url
        }
}
