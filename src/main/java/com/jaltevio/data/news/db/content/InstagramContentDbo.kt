/*
 * Realm record of an HTML string keyed by a unique id, which content items link to; parent is
 * filled by Realm from those links, not stored here.
 */
package com.jaltevio.data.news.db.content

import io.realm.kotlin.ext.backlinks
import io.realm.kotlin.query.RealmResults
import app.realm.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class InstagramContentDbo() : RealmObject {
    
    // Content items whose instagramContentDbo points at this object
    val parent: RealmResults<ContentDbo> by backlinks(ContentDbo::instagramContentDbo)
    
    @PrimaryKey
    var id: String = ""
    
    var html: String = ""

    /**
     * Sets both fields after the no-argument constructor that Realm requires.
     */
    constructor(id: String, html: String) : this() {
        this.id = id
        this.html = html
    }
}
