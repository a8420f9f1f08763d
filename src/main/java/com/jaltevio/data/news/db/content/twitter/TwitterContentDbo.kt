/*
 * Realm-persisted tweet with text, an optional author, a creation time kept as a string, and lists
 * of mentions, URLs and hashtags, reachable from linking content entries.
 */
package com.jaltevio.data.news.db.content.twitter

import com.jaltevio.data.news.db.content.ContentDbo
import io.realm.kotlin.ext.backlinks
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.query.RealmResults
import app.realm.RealmList
import app.realm.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class TwitterContentDbo : RealmObject {
    /**
     * Primary key, so each id maps to one stored tweet.
     */
    @PrimaryKey
    var id: String = ""

    var text: String = ""

    var author: TwitterAuthorDbo? = null

    var createdAt: String = ""

    /**
     * Starts as an empty Realm list, never null.
     */
    var mentions: RealmList<TwitterMentionDbo> = realmListOf()

    var urls: RealmList<TwitterUrlDbo> = realmListOf()

    var hashTags: RealmList<TwitterHashTagDbo> = realmListOf()

    // Content entries that reference this tweet through their tweetContentDbo link
    val parent: RealmResults<ContentDbo> by backlinks(ContentDbo::tweetContentDbo)
}
