/*
 * Declares topic and tag access: suspend queries for all, followed or single topics, tags and
 * keys, refresh calls that take a force flag, and selection, tag-seen and premium-item updates.
 * isTopicSelected and getTagName are synchronous; the rest must run in a coroutine.
 */
package app.content.api

import app.model.TagItem
import app.model.TopicsSnapshot
import com.jaltevio.domain.model.Tag
import com.jaltevio.domain.model.Topic

interface TopicRepository {
    suspend fun getAllTopics(): List<Topic>
    suspend fun getFollowedTopics(): List<Topic>
    suspend fun getTopic(topicKey: String): Topic?
    suspend fun getTags(): List<TagItem>
    suspend fun getTopicKeys(): List<String>
    suspend fun refreshTopic(topicKey: String, force: Boolean)
    suspend fun refreshTopics(force: Boolean)
    suspend fun markTagSeen(tag: Tag)
    suspend fun refreshTagsAndTopics(force: Boolean)

    suspend fun refreshAll(forceRefresh: Boolean)
    fun isTopicSelected(topicKey: String): Boolean
    fun getTagName(tag: Tag):String

    suspend fun setTopicSelected(topicKey: String, isSelected: Boolean)

    suspend fun getTopicsSnapshot(): TopicsSnapshot

    suspend fun savePremiumItems(premiumItems: List<Pair<String, String>>)
}
