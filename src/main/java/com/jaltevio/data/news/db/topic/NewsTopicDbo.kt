/*
 * Realm object storing a list of ArticleDbo records under a primary key, with an optional eTag
 * string.
 */
package com.jaltevio.data.news.db.topic

import com.jaltevio.data.news.db.article.ArticleDbo
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.toRealmList
import app.realm.RealmList
import app.realm.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

public class NewsTopicDbo() : RealmObject {

    @PrimaryKey
    public var key: String = ""

    public var articles: RealmList<ArticleDbo> = realmListOf()

    public var eTag: String? = null

    /**
     * Copies the plain list into a RealmList; key and eTag keep their defaults.
     */
    public constructor(articles: List<ArticleDbo>) : this() {
        this.articles = articles.toRealmList()
    }
}
