/*
 * Realm embedded object, stored only inside a parent record, holding integer start and end plus
 * text.
 */
package com.jaltevio.data.news.db.content.twitter

import io.realm.kotlin.types.EmbeddedRealmObject

public open class TwitterHashTagDbo :
    EmbeddedRealmObject {
    public var start: Int = 0

    public var end: Int = 0

    public var text: String = ""
}
