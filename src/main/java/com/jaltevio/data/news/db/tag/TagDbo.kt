/*
 * Realm object for a tag, identified by key. toTag copies key and name unchanged into the domain
 * Tag.
 */
package com.jaltevio.data.news.db.tag

import app.realm.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class TagDbo() : RealmObject {
    @PrimaryKey
    var key: String = ""
    var name: String = ""

    constructor(key: String, name: String) : this() {
        this.key = key
        this.name = name
    }
}
