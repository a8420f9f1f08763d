/*
 * Realm object for one content block, with a nullable link for each kind of block.
 * DomainMapping.toContent checks these links in a fixed order and uses the first one that is set.
 * If several were set, only the first in that order would count. type is passed through unchanged
 * as the label of every EmbeddedContent built from it.
 */
package com.jaltevio.data.news.db.content

import com.jaltevio.data.news.db.content.twitter.TwitterContentDbo
import app.realm.RealmObject

/**
 * One content block of an article: type holds its label and at most one typed field is set.
 * The *Dbo names are the ones the backlinks of the content classes read.
 */
open class ContentDbo() : RealmObject {
    var type: String = ""
    var imageContent: ImageContentDbo? = null
    var paragraphContentDbo: ParagraphContentDbo? = null
    var instagramContentDbo: InstagramContentDbo? = null
    var factboxContentDbo: FactboxContentDbo? = null
    var embeddedContent: EmbeddedContentDbo? = null
    var galleryContentDbo: GalleryContentDbo? = null
    var podcastContentDbo: PodcastContentDbo? = null
    var tweetContentDbo: TwitterContentDbo? = null
    var videoContentDbo: VideoContentDbo? = null
    var liveEventContentDbo: LiveEventContentDbo? = null
}
