/*
 * Embedded Realm record of three publication strings, all defaulting to empty. The secondary
 * constructor sets them together, and the time is kept as a raw string rather than parsed.
 */
package com.jaltevio.data.news.db.config

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * When, by whom and in which version a config was published.
 */
public open class MetaDbo() : EmbeddedRealmObject {
    public var publishTime: String = ""

    public var publisher: String = ""

    public var version: String = ""

    public constructor(publishTime: String, publisher: String, version: String) : this() {
        this.publishTime = publishTime
        this.publisher = publisher
        this.version = version
    }
}
