/*
 * Stores one video item as a Realm object; the secondary constructor fills every field at once and
 * turns null strings into defaults, while ContentDbo reaches it through the parent backlinks.
 */
package com.jaltevio.data.news.db.content

import io.realm.kotlin.ext.backlinks
import io.realm.kotlin.query.RealmResults
import app.realm.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class VideoContentDbo() : RealmObject {
    /**
     * As primary key, no two stored objects share an id.
     */
    @PrimaryKey
    var id: Long = 0
    var subType: String = "jwVideo"
    var title: String = ""
    var videoId: String = ""
    var screenshotUrl: String = ""
    var url: String = ""
    /**
     * Only brandSafety stays nullable; the constructor copies it unchanged.
     */
    var brandSafety: String? = null
    var duration: Int = 0
    var leadMedia: ContentDbo? = null
    var caption: String = ""

    // ContentDbo objects whose videoContentDbo points at this object
    val parent: RealmResults<ContentDbo> by backlinks(ContentDbo::videoContentDbo)

    /**
     * Runs this() first, so the field defaults apply before the arguments overwrite them.
     */
    constructor(
        id: Long,
        subType: String?,
        title: String?,
        videoId: String?,
        screenshotUrl: String?,
        url: String?,
        brandSafety: String?,
        duration: Int,
        leadMedia: ContentDbo?,
        caption: String?,
    ) : this() {
        this.id = id
        this.subType = subType ?: "JwVideo"
        this.title = title ?: ""
        this.videoId = videoId ?: ""
        this.screenshotUrl = screenshotUrl ?: ""
        this.url = url ?: ""
        this.brandSafety = brandSafety
        this.duration = duration
        this.leadMedia = leadMedia
        this.caption = caption ?: ""
    }
}
