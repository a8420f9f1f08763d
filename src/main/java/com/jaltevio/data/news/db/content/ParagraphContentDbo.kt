/*
 * Holds a paragraph's text as a Realm object with a generated BSON id, and can query which
 * ContentDbo entries point to it.
 */
package com.jaltevio.data.news.db.content

import io.realm.kotlin.ext.backlinks
import io.realm.kotlin.query.RealmResults
import app.realm.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import org.mongodb.kbson.BsonObjectId

class ParagraphContentDbo() : RealmObject {
    @PrimaryKey
    var id: BsonObjectId = BsonObjectId()

    var body: String = ""

    // Content entries that link to this paragraph
    val parent: RealmResults<ContentDbo> by backlinks(ContentDbo::paragraphContentDbo)

    /**
     * Runs the no-argument constructor first, so a fresh id is generated, then sets the body.
     */
    constructor(body: String) : this() {
        this.body = body
    }
}
