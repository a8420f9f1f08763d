package mapping

import com.jaltevio.data.news.db.content.ContentDbo
import com.jaltevio.data.news.db.content.EmbeddedContentDbo
import com.jaltevio.data.news.db.content.FactboxContentDbo
import com.jaltevio.data.news.db.content.GalleryContentDbo
import com.jaltevio.data.news.db.content.InstagramContentDbo
import com.jaltevio.data.news.db.content.LiveEventContentDbo
import com.jaltevio.data.news.db.content.ParagraphContentDbo
import com.jaltevio.data.news.db.content.PodcastContentDbo
import com.jaltevio.data.news.db.content.VideoContentDbo
import com.jaltevio.data.news.remote.model.content.ArticleContentDto
import com.jaltevio.data.news.remote.model.content.ContentEmbedDto
import com.jaltevio.data.news.remote.model.content.ContentFactboxDto
import com.jaltevio.data.news.remote.model.content.ContentGalleryDto
import com.jaltevio.data.news.remote.model.content.ContentImageDto
import com.jaltevio.data.news.remote.model.content.ContentInstagramDto
import com.jaltevio.data.news.remote.model.content.ContentLiveEventDto
import com.jaltevio.data.news.remote.model.content.ContentParagraphDto
import com.jaltevio.data.news.remote.model.content.ContentPodcastDto
import com.jaltevio.data.news.remote.model.content.ContentTweetDto
import com.jaltevio.data.news.remote.model.content.ContentVideoDto

/**
 * Maps one remote content block to a ContentDbo with exactly one typed field set, plus the type
 * label. Any DTO subclass without a branch here throws IllegalArgumentException, so each new
 * content DTO needs its own branch.
 */
object ArticleContentMapper : (ArticleContentDto) -> ContentDbo {
    override fun invoke(it: ArticleContentDto): ContentDbo {
        // Across branches, a missing id becomes 0 and most missing strings become empty. Fields
        // that are passed through as they are may stay null.
        val content = when (it) {

            is ContentImageDto ->
                ContentDbo().apply {
                    imageContent =
                        imageMapper.invoke(
                            it
                        )
                }

            is ContentParagraphDto ->
                ContentDbo().apply {
                    paragraphContentDbo =
                        ParagraphContentDbo(
                            body = it.body.orEmpty()
                        )
                }

            is ContentInstagramDto ->
                ContentDbo().apply {
                    instagramContentDbo =
                        InstagramContentDbo(
                            id = it.instagramId.orEmpty(),
                            html = it.instagramHtml.orEmpty()
                        )
                }

            is ContentFactboxDto ->
                ContentDbo().apply {

                    // Title, body and the sponsorship fields stay nullable here. Only id and
                    // commercial are defaulted, with isCommercial false when the flag is absent.
                    factboxContentDbo =
                        FactboxContentDbo(
                            id = it.data.id ?: 0,
                            title = it.data.attributes.title,
                            body = it.data.attributes.body,
                            leadMedia =
                            it.data.attributes.leadMedia?.let {
                                imageMapper.invoke(it)
                            },
                            isCommercial = it.data.attributes.commercial ?: false,
                            sponsorshipName = it.data.attributes.sponsorshipName,
                            sponsorshipType = it.data.attributes.sponsorshipType,
                            sponsorshipUrl = it.data.attributes.sponsorshipUrl
                        )
                }

            is ContentEmbedDto ->
                ContentDbo().apply {
                    // The url comes from optional links, so a block without links is stored with
                    // an empty url. embedType holds the attribute label.
                    embeddedContent =
                        EmbeddedContentDbo(
                            id = it.data.id ?: 0,
                            url = it.data.links?.url.orEmpty(),
                            title = it.data.attributes.title.orEmpty(),
                            embedType = it.data.attributes.label.orEmpty()
                        )
                }

            is ContentGalleryDto ->
                ContentDbo().apply {
                    galleryContentDbo =
                        GalleryContentDbo(
                            id = it.data.id ?: 0,
                            title = it.data.attributes.title.orEmpty(),
                            leadMedia =
                            ContentDbo().apply {
                                // The cover is a nested ContentDbo. Without leadMedia its
                                // imageContent stays null, but its type still falls back to
                                // "image".
                                imageContent = it.data.attributes.leadMedia?.let {
                                    imageMapper.invoke(it)
                                }
                                type = it.data.attributes.leadMedia?.type?.label ?: "image"
                            },
                            images =
                            it.included?.map {
                                imageMapper.invoke(it)
                            } ?: emptyList()
                        )
                }

            is ContentPodcastDto  -> {
                ContentDbo().apply {
                    podcastContentDbo =
                        PodcastContentDbo(
                            id = it.data.id ?: 0,
                            duration = it.data.attributes.duration,
                            title = it.data.attributes.title.orEmpty(),
                            description = it.data.attributes.description.orEmpty(),
                            podcastUrl = it.data.attributes.podcastUrl.orEmpty(),
                            episodeImage = it.data.attributes.episodeImage,
                            category = it.data.attributes.category.orEmpty(),
                            publishedDate = it.data.attributes.publishedDate.orEmpty()
                        )
                }
            }

            is ContentTweetDto -> {
                ContentDbo().apply {
                    tweetContentDbo =
                        twitterContentMapper.invoke(it.data)
                }
            }

            is ContentVideoDto -> {
                ContentDbo().apply {
                    // Unlike most branches, video keeps title, ids, links and caption
                    // nullable. Only id is defaulted.
                    videoContentDbo =
                        VideoContentDbo(
                            id = it.data.id ?: 0,
                            subType = it.data.attributes.subType,
                            title = it.data.attributes.title,
                            videoId = it.data.attributes.videoId,
                            screenshotUrl = it.data.links?.screenshotUrl,
                            url = it.data.links?.url,
                            brandSafety = it.data.attributes.brandSafety,
                            duration = it.data.attributes.duration,
                            leadMedia = ContentDbo().apply {
                                // This follows the same rule as the gallery cover: with no
                                // leadMedia the image is null and the type is "image".
                                imageContent = it.data.attributes.leadMedia?.let {
                                    imageMapper.invoke(it)
                                }
                                type = it.data.attributes.leadMedia?.type?.label ?: "image"
                            },
                            caption = it.data.attributes.caption
                        )
                }
            }

            is ContentLiveEventDto -> {
                ContentDbo().apply {
                    // A live event stores only its link url. It carries no text content.
                    liveEventContentDbo =
                        LiveEventContentDbo(
                            url = it.data.links.url.orEmpty()
                        )
                }
            }

            else -> throw IllegalArgumentException("${it.type.label}: Missing Article Content Dto mapping")
        }

        // Set after the when so every branch gets the DTO's type. Types already set on the nested
        // cover and leadMedia objects are left as they are.
        return content.apply { type = it.type.label }
    }
}
