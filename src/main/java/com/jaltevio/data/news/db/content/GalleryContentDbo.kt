/*
 * Stores a gallery as a Realm object keyed by id: a title, an optional lead media item and an
 * ordered image list. Contents referencing it come back through a backlink query, not a stored
 * field.
 */
package com.jaltevio.data.news.db.content

import io.realm.kotlin.ext.backlinks
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.query.RealmResults
import app.realm.RealmList
import app.realm.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class GalleryContentDbo() : RealmObject {

    @PrimaryKey
    var id: Long = 0L

    var title: String? = null

    var leadMedia: ContentDbo? = null

    var images: RealmList<ImageContentDbo> = realmListOf()

    // Contents whose galleryContentDbo points at this gallery
    val parent: RealmResults<ContentDbo> by backlinks(ContentDbo::galleryContentDbo)

    /**
     * Runs the empty constructor Realm needs, then assigns each field and converts the image list
     * into a RealmList.
     */
    constructor(id: Long, title: String, leadMedia: ContentDbo?, images: List<ImageContentDbo>) : this() {
        this.id = id
        this.title = title
        this.leadMedia = leadMedia
        this.images = images.toRealmList()
    }
}
