/*
 * Stores a name, a screen name and two optional image URLs as an embedded Realm object.
 */
package com.jaltevio.data.news.db.content.twitter

import io.realm.kotlin.types.EmbeddedRealmObject

public class TwitterAuthorDbo : EmbeddedRealmObject {

    var name: String = ""

    var screenName: String = ""

    var imageUrl: String? = null

    var imageUrlHttps: String? = null
}
