/*
 * Embedded Realm object holding start and end integers and idStr and name strings.
 */
package com.jaltevio.data.news.db.content.twitter

import io.realm.kotlin.types.EmbeddedRealmObject

class TwitterMentionDbo : EmbeddedRealmObject {
    var start: Int = 0
    var end: Int = 0
    var idStr: String = ""
    var name: String = ""
}
