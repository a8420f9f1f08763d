/*
 * Realm record of a URL that content items link to; the URL is the primary key, so each stored URL
 * is unique.
 */
package com.jaltevio.data.news.db.content

import io.realm.kotlin.ext.backlinks
import io.realm.kotlin.query.RealmResults
import app.realm.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class LiveEventContentDbo() : RealmObject {
    
    // Content items whose liveEventContentDbo points at this object
    val parent: RealmResults<ContentDbo> by backlinks(ContentDbo::liveEventContentDbo)
    
    @PrimaryKey
    var url: String = ""

    /**
     * Convenience constructor; Realm itself builds objects through the no-argument one.
     */
    constructor(url: String) : this() {
        this.url = url
    }
}
