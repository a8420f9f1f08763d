/*
 * Realm object for one embedded item, identified by id. toContent maps it to an EmbeddedContent
 * with its url and title.
 */
package com.jaltevio.data.news.db.content

import app.realm.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Content embedded from another site; embedType holds its label.
 */
open class EmbeddedContentDbo() : RealmObject {
    /**
     * Realm primary key: two objects with the same id cannot both be stored.
     */
    @PrimaryKey
    var id: Long = 0
    var url: String = ""
    var title: String = ""
    var embedType: String = ""

    constructor(id: Long, url: String, title: String, embedType: String) : this() {
        this.id = id
        this.url = url
        this.title = title
        this.embedType = embedType
    }
}
