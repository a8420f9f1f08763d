/*
 * An embedded Realm object, stored only inside its parent record.
 */
package com.jaltevio.data.news.db.config

import io.realm.kotlin.types.EmbeddedRealmObject

public open class AdsDbo() : EmbeddedRealmObject {
    public var adUnitId: String = ""
}
