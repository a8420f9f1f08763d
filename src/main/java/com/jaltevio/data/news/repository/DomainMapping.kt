/*
 * Turns stored Realm objects into the domain models the app shows. toArticleUi is the entry point:
 * it maps tags, authors and each content block and picks the lead image. It also combines in the
 * saved and followed state that the caller reads from NewsStore, because the article object does
 * not hold that state.
 */
package com.jaltevio.data.news.repository

import com.jaltevio.data.news.db.article.ArticleDbo
import com.jaltevio.data.news.db.author.AuthorDbo
import com.jaltevio.data.news.db.config.ConfigTopicDbo
import com.jaltevio.data.news.db.content.ContentDbo
import com.jaltevio.data.news.db.content.ImageContentDbo
import com.jaltevio.data.news.db.tag.TagDbo
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.Author
import com.jaltevio.domain.model.Tag
import com.jaltevio.domain.model.Topic
import com.jaltevio.domain.model.content.Content
import com.jaltevio.domain.model.content.EmbeddedContent
import com.jaltevio.domain.model.content.GalleryContent
import com.jaltevio.domain.model.content.ImageContent
import com.jaltevio.domain.model.content.ParagraphContent
import com.jaltevio.domain.model.content.VideoContent
import com.jaltevio.domain.model.content.tweet.Tweet

fun TagDbo.toTag() = Tag(key, name)

/**
 * isSelected is copied at call time, so the Topic does not follow later changes to the
 * ConfigTopicDbo.
 */
fun ConfigTopicDbo.toTopic() = Topic(key, name, url, groupKey, isSelected)

/**
 * authorId goes through toString, so 42 becomes "42". A null imageUrl becomes empty, while
 * jobTitle stays nullable.
 */
fun AuthorDbo.toAuthor(isFollowed: Boolean) =
    Author(authorId.toString(), name, imageUrl.orEmpty(), jobTitle, isFollowed)

fun ImageContentDbo.toImage() = ImageContent(url, caption, credit, templateUrl)

/** The picture that leads the content: the image itself, or the cover of a video or gallery. */
private fun ContentDbo.leadImage(): ImageContentDbo? =
    imageContent ?: videoContentDbo?.leadMedia?.imageContent ?: galleryContentDbo?.leadMedia?.imageContent

/**
 * Returns on the first non-null link in this fixed order, so a block with both a paragraph and an
 * image set becomes a paragraph. A block with no link set becomes an EmbeddedContent that holds
 * only its type label.
 */
fun ContentDbo.toContent(): Content {
    paragraphContentDbo?.let { return ParagraphContent(it.body) }
    imageContent?.let { return it.toImage() }
    videoContentDbo?.let { return VideoContent(it.duration, it.url, it.title) }
    galleryContentDbo?.let { gallery ->
        return GalleryContent(gallery.id.toString(), gallery.title.orEmpty(), gallery.images.map { it.toImage() })
    }
    tweetContentDbo?.let {
        // An empty tweet text becomes null, and a missing author name or screen name becomes an
        // empty string.
        return Tweet(it.id, it.text.ifEmpty { null }, it.author?.name.orEmpty(), it.author?.screenName.orEmpty(), it.createdAt)
    }
    // Factbox, Instagram, embed, podcast and live-event blocks all become EmbeddedContent, and
    // only type tells them apart.
    factboxContentDbo?.let { return EmbeddedContent(type, it.sponsorshipUrl.orEmpty(), it.title.orEmpty(), it.body.orEmpty()) }
    instagramContentDbo?.let { return EmbeddedContent(type, text = it.html) }
    embeddedContent?.let { return EmbeddedContent(type, it.url, it.title) }
    podcastContentDbo?.let { return EmbeddedContent(type, it.podcastUrl, it.title, it.description) }
    liveEventContentDbo?.let { return EmbeddedContent(type, it.url) }
    return EmbeddedContent(type)
}

fun ArticleDbo.toArticleUi(isSaved: Boolean, followedAuthorIds: Set<String>): ArticleUi {
    // Taken from leadMedia's image, or from the cover of its video or gallery. It is null when
    // leadMedia is null or holds none of these.
    val image = leadMedia?.leadImage()
    // timestamp is milliseconds since the epoch: 1,700,000,000 s plus 250,000,000 ns gives
    // 1,700,000,000,250. isLive and isOpinion compare the exact strings "live" and "opinion". url
    // fills both taboolaUrl and url.
    return ArticleUi(
        id = id,
        heading = heading,
        leadText = leadText,
        contentType = leadMedia?.type,
        subtype = subType,
        colorway = articleStyle,
        isColorwayEnabled = sponsored,
        isLive = state == "live",
        isOpinion = subType == "opinion",
        megaphone = megaphone,
        tags = tags.map { it.toTag() },
        imageUrlTemplate = image?.templateUrl,
        imageUrl = image?.url,
        authors = authors.map { it.toAuthor(it.authorId.toString() in followedAuthorIds) },
        timestamp = publishedDate.epochSeconds * 1000 + publishedDate.nanosecondsOfSecond / 1_000_000,
        taboolaUrl = url,
        url = url,
        isCommentingEnabled = isCommentingEnabled,
        isRead = isRead,
        isSaved = isSaved,
        content = content.map { it.toContent() },
        leadMedia = leadMedia?.toContent()
    )
}
