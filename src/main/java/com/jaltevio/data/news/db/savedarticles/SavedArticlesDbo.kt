/*
 * Pairs an optional article with a user id as one Realm object.
 */
package com.jaltevio.data.news.db.savedarticles

import com.jaltevio.data.news.db.article.ArticleDbo
import app.realm.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import org.mongodb.kbson.BsonObjectId

open class SavedArticlesDbo : RealmObject {
    /**
     * Each new instance gets a fresh BsonObjectId as its key.
     */
    @PrimaryKey
    var id : BsonObjectId = BsonObjectId()
    var articleDbo : ArticleDbo? = null
    var userId: String = ""
}
