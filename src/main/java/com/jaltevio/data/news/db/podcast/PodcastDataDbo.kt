/*
 * Embedded Realm record for one podcast channel. Its episodes list starts as an empty realmListOf,
 * so it is never null before it is filled.
 */
package com.jaltevio.data.news.db.podcast

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import app.realm.RealmList

/**
 * One podcast channel. count comes from the response and need not equal episodes.size.
 */
open class PodcastDataDbo() : EmbeddedRealmObject {
    var channelImageURL: String = ""
    var channelName: String = ""
    var count: Int = 0
    var episodes: RealmList<EpisodeDbo> = realmListOf()
}
