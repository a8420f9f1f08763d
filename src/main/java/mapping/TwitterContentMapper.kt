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
    override fun invoke(it: ContentTweetDto.Data) =
        TwitterContentDbo().apply {
            id = it.id.orEmpty()
            text = it.text.orEmpty()
            author = it.author?.let { author ->
                TwitterAuthorDbo().apply {
                    name = author.name.orEmpty()
                    screenName = author.screenName.orEmpty()
                    imageUrl = author.imageUrl
                    imageUrlHttps = author.imageUrlHttps
                }
            }
            createdAt = it.createdAt.orEmpty()
            mentions = it.mentions.orEmpty().map { mention ->
                TwitterMentionDbo().apply {
                    start = mention.start
                    end = mention.end
                    idStr = mention.idStr.orEmpty()
                    name = mention.name.orEmpty()
                }
            }.toRealmList()
            urls = it.urls.orEmpty().map { url ->
                TwitterUrlDbo().apply {
                    start = url.start
                    end = url.end
                    this.url = url.url
                    expandedUrl = url.expandedUrl
                }
            }.toRealmList()
            hashTags = it.hashTags.orEmpty().map { hashTag ->
                TwitterHashTagDbo().apply {
                    start = hashTag.start
                    end = hashTag.end
                    text = hashTag.text.orEmpty()
                }
            }.toRealmList()
        }
}

val twitterContentMapper: ContentTweetDto.Data.() -> TwitterContentDbo =
    TwitterContentMapper
