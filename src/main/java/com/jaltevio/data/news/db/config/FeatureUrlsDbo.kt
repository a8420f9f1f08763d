/*
 * Embedded Realm record of three URL strings that default to empty; it has no identity of its own
 * apart from its parent.
 */
package com.jaltevio.data.news.db.config

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * Addresses of the premium features.
 */
public open class FeatureUrlsDbo() : EmbeddedRealmObject {
    public var editUrl: String = ""

    public var exclusiveOffersUrl: String = ""

    public var puzzlesUrl: String = ""
}
