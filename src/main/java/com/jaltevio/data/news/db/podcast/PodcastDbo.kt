/*
 * Keeps podcast records in one Realm list, filled by the secondary constructor or left empty by
 * the no-argument one.
 */
package com.jaltevio.data.news.db.podcast

import io.realm.kotlin.ext.realmListOf
import app.realm.RealmList
import app.realm.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class PodcastDbo() : RealmObject {
    /**
     * Each instance built here gets the same key, "1", unless id is changed.
     */
    @PrimaryKey
    var id: String = "1"

    var podcasts: RealmList<PodcastDataDbo> = realmListOf()

    constructor(podcasts: RealmList<PodcastDataDbo>) : this() {
        this.podcasts = podcasts
    }
}
