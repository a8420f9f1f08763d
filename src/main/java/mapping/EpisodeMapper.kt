/*
 * Copies every field of a remote podcast episode, one to one, into a new EpisodeDbo, with no
 * defaults and no conversion.
 */
package mapping

import com.jaltevio.data.news.db.podcast.EpisodeDbo
import com.jaltevio.data.news.remote.model.PodcastResponseDto

object EpisodeMapper : (PodcastResponseDto.Episode) -> EpisodeDbo {
    override fun invoke(dto: PodcastResponseDto.Episode) =
        EpisodeDbo().apply {
            channelImageUrl = dto.channelImageURL
            channelName = dto.channelName
            duration = dto.duration
            fullDescription = dto.fullDescription
            id = dto.id
            imageUrl = dto.imageURL
            // The DTO's is-prefixed flags are stored under names without the prefix, and their
            // values pass through unchanged.
            explicit = dto.isExplicit
            registrationRequired = dto.isRegistrationRequired
            subscriptionRequired = dto.isSubscriptionRequired
            name = dto.name
            publishedDate = dto.publishedDate
            subtitle = dto.subtitle
            summary = dto.summary
            url = dto.url
        }
}
