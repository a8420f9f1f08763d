/*
 * Realm-stored record pairing a list of topic configurations with metadata; the secondary
 * constructor copies the given list into a Realm list.
 */
package com.jaltevio.data.news.db.config

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.toRealmList
import app.realm.RealmList
import app.realm.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class TopicConfigDbo() : RealmObject {

    constructor(configTopics: List<ConfigTopicDbo>, meta: MetaDbo) : this() {
        this.configTopics = configTopics.toRealmList()
        this.meta = meta
    }

    /**
     * Every instance keeps the key "1", since neither constructor sets it.
     */
    @PrimaryKey
    var key: String = "1"
    var configTopics: RealmList<ConfigTopicDbo> = realmListOf()
    var meta: MetaDbo? = MetaDbo()
}
