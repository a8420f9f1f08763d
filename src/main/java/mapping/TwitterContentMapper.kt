/*
 * Converts a tweet's data into a TwitterContentDbo: the top-level fields, an optional author, and
 * three entity lists (mentions, urls and hashtags), each entity copied with its start and end. The
 * object is itself a function, and twitterContentMapper exposes it under a receiver type so a
 * caller can write data.twitterContentMapper().
 */
package mapping

import com.jaltevio.data.news.db.content.twitter.TwitterAuthorDbo
import com.jaltevio.data.news.db.content.twitter.TwitterContentDbo
import com.jaltevio.data.news.db.content.twitter.TwitterHashTagDbo
import com.jaltevio.data.news.db.content.twitter.TwitterMentionDbo
import com.jaltevio.data.news.db.content.twitter.TwitterUrlDbo
import com.jaltevio.data.news.remote.model.content.ContentTweetDto
import io.realm.kotlin.ext.toRealmList

/**
 * Missing strings and lists become empty; the author, its image urls and the url strings may stay
 * null.
 */
object TwitterContentMapper : (ContentTweetDto.Data) -> TwitterContentDbo {
    /**
     * Each call builds new Dbo objects, and nothing is shared between tweets.
     */
    override fun invoke(dto: ContentTweetDto.Data) =
        TwitterContentDbo().apply {
            id = dto.id.orEmpty()
            text = dto.text.orEmpty()
            author = dto.author?.let { author ->
                TwitterAuthorDbo().apply {
                    name = author.name.orEmpty()
                    screenName = author.screenName.orEmpty()
                    imageUrl = author.imageUrl
                    imageUrlHttps = author.imageUrlHttps
                }
            }
            // createdAt stays the response's string; unlike article dates, it is not parsed here.
            createdAt = dto.createdAt.orEmpty()
            mentions = dto.mentions.orEmpty().map { mention ->
                TwitterMentionDbo().apply {
                    // start and end are copied exactly as the response gives them, with no range
                    // check against text.
                    start = mention.start
                    end = mention.end
                    idStr = mention.idStr.orEmpty()
                    name = mention.name.orEmpty()
                }
            }.toRealmList()
            urls = dto.urls.orEmpty().map { url ->
                TwitterUrlDbo().apply {
                    start = url.start
                    end = url.end
                    // this.url is required because the lambda parameter named url shadows the
                    // Dbo's url property.
                    this.url = url.url
                    expandedUrl = url.expandedUrl
                }
            }.toRealmList()
            hashTags = dto.hashTags.orEmpty().map { hashTag ->
                TwitterHashTagDbo().apply {
                    start = hashTag.start
                    end = hashTag.end
                    text = hashTag.text.orEmpty()
                }
            }.toRealmList()
        }
}

/**
 * A receiver-typed alias of the object, so a ContentTweetDto.Data can be mapped with
 * dto.twitterContentMapper().
 */
val twitterContentMapper: ContentTweetDto.Data.() -> TwitterContentDbo =
    TwitterContentMapper
