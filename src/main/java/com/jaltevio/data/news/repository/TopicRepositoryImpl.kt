/*
 * Fetches the home config and each topic's article list into NewsStore, then answers topic and tag
 * queries from it. Topics come only from the stored home config, so every topic query returns
 * empty until refreshTopics has stored one. refreshTagsAndTopics depends on that order: the config
 * first, then one request for each topic key it lists. Articles from topic responses go into the
 * shared article map, where ArticleRepositoryImpl reads them.
 */
package com.jaltevio.data.news.repository

import app.content.api.TopicRepository
import app.model.TagItem
import app.model.TopicsSnapshot
import com.jaltevio.data.news.db.topic.NewsTopicDbo
import com.jaltevio.data.news.remote.NewsApiService
import com.jaltevio.domain.model.Tag
import com.jaltevio.domain.model.Topic
import mapping.toArticleDbo
import mapping.toHomeConfig

/**
 * The home config's topics and each topic's articles, fetched from the news API.
 */
class TopicRepositoryImpl(
    private val api: NewsApiService,
    private val store: NewsStore,
    private val articleRepository: ArticleRepositoryImpl
) : TopicRepository {

    /**
     * Returns the stored ConfigTopicDbo objects themselves, not copies, which setTopicSelected
     * relies on. Items with a null topic are skipped.
     */
    private fun configTopics() = synchronized(store) {
        store.homeConfig?.homeConfigItems?.mapNotNull { it.topic }.orEmpty()
    }

    override suspend fun getAllTopics(): List<Topic> = configTopics().map { it.toTopic() }

    override suspend fun getFollowedTopics(): List<Topic> = getAllTopics().filter { it.isSelected }

    override suspend fun getTopic(topicKey: String): Topic? = getAllTopics().firstOrNull { it.key == topicKey }

    /**
     * Collects tags from all stored articles and deduplicates them by key, keeping the first seen.
     * Each tag's seen flag is checked under the lock.
     */
    override suspend fun getTags(): List<TagItem> = articleRepository.getAllArticles()
        .flatMap { it.tags }
        .distinctBy { it.key }
        .map { TagItem(it, synchronized(store) { it.key in store.seenTagKeys }) }

    override suspend fun getTopicKeys(): List<String> = configTopics().map { it.key }

    override suspend fun refreshTopic(topicKey: String, force: Boolean) {
        // Without force, a topic fetched once is skipped, even if it came back empty.
        if (!force && synchronized(store) { topicKey in store.topics }) return
        // Fetched outside the lock. A failure throws out of this method before the store changes.
        val articles = api.topicArticles(topicKey).articles.map { it.toArticleDbo() }
        synchronized(store) {
            // Each article replaces any stored one with the same id. The topic's list is replaced
            // whole, so articles the topic no longer lists stay in the article map.
            articles.forEach { store.articles[it.id] = it }
            store.topics[topicKey] = NewsTopicDbo(articles).apply { key = topicKey }
        }
    }

    override suspend fun refreshTopics(force: Boolean) {
        // Without force, an existing home config is kept. Exceptions from the request propagate to
        // the caller.
        if (!force && synchronized(store) { store.homeConfig != null }) return
        val homeConfig = api.homeConfig().toHomeConfig()
        synchronized(store) { store.homeConfig = homeConfig }
    }

    override suspend fun markTagSeen(tag: Tag) {
        synchronized(store) { store.seenTagKeys += tag.key }
    }

    override suspend fun refreshTagsAndTopics(force: Boolean) {
        refreshTopics(force)
        // Keys come from the config that refreshTopics just stored. A failure on one topic throws
        // and stops the loop for the remaining ones.
        getTopicKeys().forEach { refreshTopic(it, force) }
    }

    override suspend fun refreshAll(forceRefresh: Boolean) = refreshTagsAndTopics(forceRefresh)

    override fun isTopicSelected(topicKey: String): Boolean = configTopics().any { it.key == topicKey && it.isSelected }

    override fun getTagName(tag: Tag): String = tag.name

    override suspend fun setTopicSelected(topicKey: String, isSelected: Boolean) {
        // Writes into the stored ConfigTopicDbo objects, which changes what every later
        // getAllTopics returns. Java monitors are reentrant, so configTopics taking the same lock
        // inside does not block.
        synchronized(store) { configTopics().filter { it.key == topicKey }.forEach { it.isSelected = isSelected } }
    }

    /**
     * Both parts of the snapshot come from one read of the config: all topics and the keys of the
     * selected ones.
     */
    override suspend fun getTopicsSnapshot(): TopicsSnapshot =
        getAllTopics().let { topics -> TopicsSnapshot(topics, topics.filter { it.isSelected }.map { it.key }) }

    /**
     * Replaces the stored list as a whole; this class never reads it back.
     */
    override suspend fun savePremiumItems(premiumItems: List<Pair<String, String>>) {
        synchronized(store) { store.premiumItems = premiumItems }
    }
}
