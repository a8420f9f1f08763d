/*
 * Embedded Realm record that stores a single base URL string, empty until it is set.
 */
package com.jaltevio.data.news.db.config

import io.realm.kotlin.types.EmbeddedRealmObject

public open class ApiUrlsDbo() : EmbeddedRealmObject {
    public var baseUrl: String = ""
}
