/*
 * Converts one remote article content element into a storage ContentDbo by testing its runtime
 * subtype and filling the matching sub-object field of a fresh ContentDbo. Most branches replace
 * missing text with an empty string and a missing id with 0; the factbox and video branches keep
 * many of their fields nullable. Image data always goes through imageMapper: directly for image
 * elements, and for the lead media of factboxes, galleries and videos. After the branch runs, the
 * outer object's type is set from the DTO's label. An unrecognised subtype throws
 * IllegalArgumentException.
 */
package mapping

import com.jaltevio.data.news.db.content.ContentDbo
import com.jaltevio.data.news.db.content.EmbeddedContentDbo
import com.jaltevio.data.news.db.content.FactboxContentDbo
import com.jaltevio.data.news.db.content.GalleryContentDbo
import com.jaltevio.data.news.db.content.ImageContentDbo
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
 * Implementing the function type lets this object be called like a function and assigned to the
 * function-typed vals at the bottom of the file.
 */
object ArticleContentMapper : (ArticleContentDto) -> ContentDbo {
    override fun invoke(dto: ArticleContentDto): ContentDbo {
        // Each branch fills one sub-object field of the outer ContentDbo and leaves the others at
        // the defaults set by ContentDbo's constructor. The shared type field is set only once,
        // after the when.
        val content = when (dto) {

            is ContentImageDto ->
                ContentDbo().apply {
                    // Reusing imageMapper gives standalone images the same defaults as lead media:
                    // empty strings for text and 0 for missing sizes.
                    imageContent =
                        imageMapper.invoke(
                            dto
                        )
                }

            is ContentParagraphDto ->
                ContentDbo().apply {
                    // A paragraph with a null body is stored with an empty body rather than being
                    // dropped.
                    paragraphContentDbo =
                        ParagraphContentDbo(
                            body = dto.body.orEmpty()
                        )
                }

            is ContentInstagramDto ->
                ContentDbo().apply {
                    instagramContentDbo =
                        InstagramContentDbo(
                            id = dto.instagramId.orEmpty(),
                            html = dto.instagramHtml.orEmpty()
                        )
                }

            is ContentFactboxDto ->
                ContentDbo().apply {

                    // Only id (0) and the commercial flag (false) get defaults here. Title, body
                    // and the sponsorship fields stay nullable, and leadMedia is null when the
                    // factbox has none.
                    factboxContentDbo =
                        FactboxContentDbo(
                            id = dto.data.id ?: 0,
                            title = dto.data.attributes.title,
                            body = dto.data.attributes.body,
                            leadMedia =
                            dto.data.attributes.leadMedia?.let {
                                imageMapper.invoke(it)
                            },
                            isCommercial = dto.data.attributes.commercial ?: false,
                            sponsorshipName = dto.data.attributes.sponsorshipName,
                            sponsorshipType = dto.data.attributes.sponsorshipType,
                            sponsorshipUrl = dto.data.attributes.sponsorshipUrl
                        )
                }

            is ContentEmbedDto ->
                ContentDbo().apply {
                    // Links may be absent, so the url falls back to an empty string. The embed
                    // type is taken from the attributes' label, not from the DTO's own type.
                    embeddedContent =
                        EmbeddedContentDbo(
                            id = dto.data.id ?: 0,
                            url = dto.data.links?.url.orEmpty(),
                            title = dto.data.attributes.title.orEmpty(),
                            embedType = dto.data.attributes.label.orEmpty()
                        )
                }

            is ContentGalleryDto ->
                ContentDbo().apply {
                    galleryContentDbo =
                        GalleryContentDbo(
                            id = dto.data.id ?: 0,
                            title = dto.data.attributes.title.orEmpty(),
                            leadMedia =
                            ContentDbo().apply {
                                // Lead media is wrapped in its own ContentDbo. With no lead media,
                                // imageContent stays null, but the wrapper object is still
                                // created.
                                imageContent = dto.data.attributes.leadMedia?.let {
                                    imageMapper.invoke(it)
                                }
                                // The nested type falls back to "image" when lead media or its
                                // type is missing. For example, a gallery without lead media gets
                                // a wrapper with null imageContent and type "image".
                                type = dto.data.attributes.leadMedia?.type?.label ?: "image"
                            },
                            images =
                            dto.included?.map {
                                // Included images are mapped in their original order. A null
                                // included list becomes an empty list, so images is never null.
                                imageMapper.invoke(it)
                            } ?: emptyList()
                        )
                }

            is ContentPodcastDto  -> {
                ContentDbo().apply {
                    // Duration and episodeImage are passed through unchanged. The remaining text
                    // fields default to an empty string, and id defaults to 0.
                    podcastContentDbo =
                        PodcastContentDbo(
                            id = dto.data.id ?: 0,
                            duration = dto.data.attributes.duration,
                            title = dto.data.attributes.title.orEmpty(),
                            description = dto.data.attributes.description.orEmpty(),
                            podcastUrl = dto.data.attributes.podcastUrl.orEmpty(),
                            episodeImage = dto.data.attributes.episodeImage,
                            category = dto.data.attributes.category.orEmpty(),
                            publishedDate = dto.data.attributes.publishedDate.orEmpty()
                        )
                }
            }

            is ContentTweetDto -> {
                ContentDbo().apply {
                    // Mapping the tweet payload is delegated to twitterContentMapper, which
                    // receives dto.data rather than the DTO itself.
                    tweetContentDbo =
                        twitterContentMapper.invoke(dto.data)
                }
            }

            is ContentVideoDto -> {
                ContentDbo().apply {
                    // Unlike most branches, video keeps title, ids, links and caption
                    // nullable. Only id is defaulted.
                    videoContentDbo =
                        VideoContentDbo(
                            id = dto.data.id ?: 0,
                            subType = dto.data.attributes.subType,
                            title = dto.data.attributes.title,
                            videoId = dto.data.attributes.videoId,
                            screenshotUrl = dto.data.links?.screenshotUrl,
                            url = dto.data.links?.url,
                            brandSafety = dto.data.attributes.brandSafety,
                            duration = dto.data.attributes.duration,
                            leadMedia = ContentDbo().apply {
                                imageContent = dto.data.attributes.leadMedia?.let {
                                    imageMapper.invoke(it)
                                }
                                // This uses the same fallback as the gallery branch: the lead
                                // media wrapper's type is "image" unless the lead media supplies
                                // its own label.
                                type = dto.data.attributes.leadMedia?.type?.label ?: "image"
                            },
                            caption = dto.data.attributes.caption
                        )
                }
            }

            is ContentLiveEventDto -> {
                // Here links is read without a safe call, unlike in the embed and video branches.
                // Only the url itself may be missing, and a missing url becomes an empty string.
                ContentDbo().apply {
                    // A live event stores only its link url. It carries no text content.
                    liveEventContentDbo =
                        LiveEventContentDbo(
                            url = dto.data.links.url.orEmpty()
                        )
                }
            }

            else -> throw IllegalArgumentException("${dto.type.label}: Missing Article Content Dto mapping")
        }

        // This overwrites the type on the outer object for every branch. Nested lead media
        // wrappers keep their own type: a video's outer type is the video label, while its
        // leadMedia may still be "image".
        return content.apply { type = dto.type.label }
    }
}

/**
 * Kotlin treats (A) -> B and A.() -> B as interchangeable, so the object can be stored under an
 * extension-function type. Callers can then write either dto.imageMapper() or imageMapper(dto).
 */
val imageMapper: ContentImageDto.() -> ImageContentDbo =
    ImageContentMapper

/**
 * This has the same interchangeable typing as imageMapper, exposing the article mapper as an
 * extension-style function on any ArticleContentDto.
 */
val articleMapper: ArticleContentDto.() -> ContentDbo =
    ArticleContentMapper
