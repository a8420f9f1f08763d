/*
 * Stores one news topic in Realm, looked up by its primary key, with its articles, every
 * pagination offset and the current offset.
 */
package com.jaltevio.data.news.db.topic

import com.jaltevio.data.news.db.article.ArticleDbo
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.toRealmList
import app.realm.RealmList
import app.realm.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class LatestNewsTopicDbo() : RealmObject {
    @PrimaryKey var key: String = ""
    var articles: RealmList<ArticleDbo> = realmListOf()
    var allPaginationOffsets: RealmList<String> = realmListOf()
    var paginationOffset: String = ""

    /**
     * Copies the plain lists into Realm lists and does not set the key.
     */
    constructor(
        articles: List<ArticleDbo>,
        allPaginationOffsets: List<String>,
        paginationOffset: String?
    ) : this() {
        this.articles = articles.toRealmList()
        this.allPaginationOffsets = allPaginationOffsets.toRealmList()
        // The field is non-nullable, so a null offset is stored as an empty string.
        this.paginationOffset = paginationOffset ?: ""
    }
}
