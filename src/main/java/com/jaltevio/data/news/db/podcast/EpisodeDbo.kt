/*
 * Embedded Realm record for one podcast episode that mirrors PodcastResponseDto.Episode field for
 * field. Its spellings differ: the is-prefixes are dropped, and channelImageURL and imageURL
 * become channelImageUrl and imageUrl.
 */
package com.jaltevio.data.news.db.podcast

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * Embedded, so an episode lives only inside its podcast's episodes list.
 */
open class EpisodeDbo() : EmbeddedRealmObject {
    var channelImageUrl: String = ""
    var channelName: String = ""
    var duration: Int = 0
    var fullDescription: String = ""
    var id: String = ""
    var imageUrl: String = ""
    var explicit: Boolean = false
    var registrationRequired: Boolean = false
    var subscriptionRequired: Boolean = false
    var name: String = ""
    var publishedDate: String = ""
    var subtitle: String = ""
    var summary: String = ""
    var url: String = ""
}
