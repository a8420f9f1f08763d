/*
 * Stores one podcast episode as a Realm object keyed by id, which content entries point to and
 * reach back through the parent backlink. The secondary constructor fills every field and turns a
 * date string into a RealmInstant.
 */
package com.jaltevio.data.news.db.content

import dateparser.DateParser

import io.realm.kotlin.ext.backlinks
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.RealmInstant
import app.realm.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

import realminstant.fromDate

/**
 * The no-argument constructor leaves the defaults in place, so publishedDate starts at the epoch
 * (0 seconds, 0 nanoseconds) until it is set.
 */
public open class PodcastContentDbo() : RealmObject {
    /**
     * Being the primary key, id must be unique among stored podcasts.
     */
    @PrimaryKey
    public var id: Long = 0
    public var duration: Int = 0
    public var title: String = ""
    public var description: String = ""
    public var podcastUrl: String = ""
    public var episodeImage: String? = null
    public var category: String = ""
    public var publishedDate: RealmInstant = RealmInstant.from(0, 0)

    // Content entries that link to this podcast through their podcastContentDbo property
    public val parent: RealmResults<ContentDbo> by backlinks(ContentDbo::podcastContentDbo)

    public constructor(
        id: Long,
        duration: Int,
        title: String,
        description: String,
        podcastUrl: String,
        episodeImage: String?,
        category: String,
        publishedDate: String
    ) : this() {
        this.id = id
        this.duration = duration
        this.title = title
        this.description = description
        this.podcastUrl = podcastUrl
        this.episodeImage = episodeImage
        this.category = category
        // The text is parsed into a date first and then converted with fromDate, so only the
        // instant is kept, not the original string.
        this.publishedDate = RealmInstant.fromDate(DateParser().parse(publishedDate))
    }
}
