/*
 * Defines the Realm object for one news article: scalar metadata and flags, links to tag, author
 * and content objects, and a derived backlink query to the saved-article entries that reference
 * it.
 */
package com.jaltevio.data.news.db.article

import com.jaltevio.data.news.db.author.AuthorDbo
import com.jaltevio.data.news.db.content.ContentDbo
import com.jaltevio.data.news.db.savedarticles.SavedArticlesDbo
import com.jaltevio.data.news.db.tag.TagDbo

import io.realm.kotlin.ext.backlinks
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.RealmInstant
import app.realm.RealmList
import app.realm.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

public open class ArticleDbo() : RealmObject {
    /**
     * As primary key, id must be unique among stored articles, and Realm uses it to identify the
     * object on updates.
     */
    @PrimaryKey
    public var id: String = ""

    public var type: String = ""

    public var subType: String? = null

    /**
     * RealmInstant.from(0, 0) is the Unix epoch, so an unset published date reads as the start of
     * 1970 rather than null.
     */
    public var publishedDate: RealmInstant = RealmInstant.from(0, 0)

    /**
     * Unlike the other object links, leadMedia starts as a new empty ContentDbo instead of null.
     */
    public var leadMedia: ContentDbo? = ContentDbo()

    public var tags: RealmList<TagDbo> = realmListOf()

    public var primaryTag: TagDbo? = null

    public var homeSection: String? = null

    public var authors: RealmList<AuthorDbo> = realmListOf()

    public var ownerUrl: String? = null

    public var offlineUrl: String = ""

    public var url: String = ""

    public var isCommentingEnabled: Boolean = false

    /**
     * RealmList keeps insertion order, so content blocks are read back in the order they were
     * stored.
     */
    public var content: RealmList<ContentDbo> = realmListOf()

    public var volume: String? = null

    public var articleStyle: String? = null

    public var teaserStyle: String? = null

    public var megaphone: String? = null

    public var highlight: String? = null

    public var emoji: String? = null

    public var state: String? = null

    public var registrationWall: Boolean = false

    public var subscriptionRequired: Boolean = false

    public var advertorial: Boolean = false

    public var sponsored: Boolean = false

    public var exclude: Boolean = false

    public var heading: String = ""

    public var socialHeadline: String? = null

    public var title: String? = null

    public var leadText: String? = null

    /**
     * Uses the same epoch default as publishedDate when no modification time is set.
     */
    public var lastModifiedDate: RealmInstant = RealmInstant.from(0, 0)

    public var checksum: String? = null

    public var channel: String? = null

    public var isRead: Boolean = false

    // Saved-article entries whose articleDbo link points at this article
    public val savedArticleDbos: RealmResults<SavedArticlesDbo>
        by backlinks(SavedArticlesDbo::articleDbo)
}
