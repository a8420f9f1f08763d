/*
 * Builds a new placeholder Topic on each call; other fields keep their defaults.
 */
package com.jaltevio.domain.model

object TopicDefaults {
    /**
     * Stands for a topic that is not known yet.
     */
    fun placeholder(): Topic = Topic(key = "", name = "")
}
