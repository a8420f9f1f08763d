/*
 * Realm object for one image, holding its texts, its pixel size and three URLs. toImage in
 * DomainMapping keeps only url, caption, credit and templateUrl, so title, width, height and
 * thumbnailUrl are not read there. It also serves as the lead image of videos and galleries.
 */
package com.jaltevio.data.news.db.content

import app.realm.RealmObject

open class ImageContentDbo() : RealmObject {
    var url: String = ""
    var title: String = ""
    var caption: String = ""
    var credit: String = ""
    var width: Int = 0
    var height: Int = 0
    var templateUrl: String = ""
    var thumbnailUrl: String = ""

    constructor(
        url: String,
        title: String,
        caption: String,
        credit: String,
        width: Int,
        height: Int,
        templateUrl: String,
        thumbnailUrl: String
    ) : this() {
        this.url = url
        this.title = title
        this.caption = caption
        this.credit = credit
        this.width = width
        this.height = height
        this.templateUrl = templateUrl
        this.thumbnailUrl = thumbnailUrl
    }
}
