/*
 * Embedded Realm record that pairs an id and an optional topic with a count. The no-argument
 * constructor lets Realm create the object, and the secondary constructor sets all three fields at
 * once.
 */
package com.jaltevio.data.news.db.config

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * One topic of the home feed and how many of its teasers the feed shows.
 */
public open class HomeConfigItemDbo() : EmbeddedRealmObject {
    public var id: String = ""

    /**
     * Items whose topic is null are dropped by mapNotNull in TopicRepositoryImpl.configTopics, so
     * they never appear as topics.
     */
    public var topic: ConfigTopicDbo? = null

    public var presentingCount: Int = 0

    public constructor(id: String, topic: ConfigTopicDbo, presentingCount: Int) : this() {
        this.id = id
        this.topic = topic
        this.presentingCount = presentingCount
    }
}
