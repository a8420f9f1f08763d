/*
 * Plain mutable holder shared by the article, author and topic repositories. Nothing in it is
 * persisted, so its contents last only as long as the process.
 */
package com.jaltevio.data.news.repository

import com.jaltevio.data.news.db.article.ArticleDbo
import com.jaltevio.data.news.db.config.AppConfigDbo
import com.jaltevio.data.news.db.config.HomeConfigDbo
import com.jaltevio.data.news.db.topic.NewsTopicDbo

/**
 * The DB objects the app has fetched, kept in memory; guard access with synchronized(store).
 */
class NewsStore {
    var homeConfig: HomeConfigDbo? = null
    var appConfig: AppConfigDbo? = null
    /**
     * Keyed by article id in insertion order. Replacing an entry keeps its original place.
     */
    val articles = LinkedHashMap<String, ArticleDbo>()
    val topics = LinkedHashMap<String, NewsTopicDbo>()
    val savedArticleIds = LinkedHashSet<String>()
    /**
     * Author ids held as strings, matching toAuthor's toString form.
     */
    val followedAuthorIds = HashSet<String>()
    val seenTagKeys = HashSet<String>()
    var premiumItems: List<Pair<String, String>> = emptyList()
}
