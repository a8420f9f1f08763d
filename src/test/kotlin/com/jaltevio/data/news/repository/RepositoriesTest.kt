/*
 * Tests the article, topic and author repositories and the app config DAO against a NewsServer
 * serving the "sample-data" folder. All of them share one NewsStore, and the topic and author
 * repositories also take the article repository. Every test instance starts its own server, which
 * `stop()` shuts down afterwards. Results come as `Result` values, read with `get()` or
 * `getError()`. Request events are collected with `first()` in an `async` started before the
 * refresh.
 */
package com.jaltevio.data.news.repository

import com.github.michaelbull.result.getError
import com.github.michaelbull.result.get
import com.jaltevio.data.news.remote.NewsApi
import com.jaltevio.domain.model.content.EmbeddedContent
import com.jaltevio.domain.model.content.ParagraphContent
import com.jaltevio.domain.model.content.tweet.Tweet
import config.AppConfigDao
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import newsserver.NewsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import request.ArticleRequestEvent
import retrofit2.HttpException
import java.io.File
import java.io.IOException

class RepositoriesTest {

    private val server = NewsServer.start(File("sample-data"))
    private val api = NewsApi.create(server.url)
    private val store = NewsStore()
    private val articles = ArticleRepositoryImpl(api, store)
    private val topics = TopicRepositoryImpl(api, store, articles)
    private val authors = AuthorRepositoryImpl(store, articles)

    @After
    fun stop() = server.stop()

    @Test
    fun givesTheServedTopicsArticlesAndConfig() = runBlocking {
        topics.refreshAll(forceRefresh = false)
        assertEquals(listOf("news", "sport", "culture"), topics.getAllTopics().map { it.key })
        assertEquals(listOf("Council approves new tram line", "Why the tram matters", "Storm closes coastal roads"),
            articles.getArticlesByTopic("news").map { it.heading })

        // get() yields the success value, and the non-null assertion fails the test if the request
        // failed.
        val article = articles.requestArticle("1001").get()!!.article
        assertEquals("image", article.contentType)
        assertTrue(article.isLive)
        assertEquals(listOf("News", "Transport"), article.tags.map { it.name })
        assertEquals("Anna Berg", authors.getAuthor("11").get()!!.name)
        assertEquals(listOf("paragraph", "paragraph", "paragraph", "tweet"), article.content.map { it.type })
        assertTrue((article.content[0] as ParagraphContent).text.contains("31 to 14"))
        assertEquals("1869001", (article.content[3] as Tweet).id)
        // The result is ignored; the call only loads 1002 so its contents can be read from the
        // store next, where the second block is a factbox.
        articles.requestArticle("1002")
        assertEquals("factbox", (articles.getArticleContents(app.model.ContentKey("1002"))[1] as EmbeddedContent).type)
        // An id the store does not know still finds the article by its URL.
        assertEquals(article, articles.getArticle("unknown", article.url))

        val config = AppConfigDao(api, store)
        config.refresh()
        assertEquals("Premium", config.headerTitle())
        assertEquals("The Weekend Edit", config.editTitle())
        assertEquals("news", config.getPremiumTopicKey("https://www.jaltevio.example/news"))
        // The home URL maps to the "news" topic key, while the premium edit URL gives an empty
        // key.
        assertEquals("", config.getPremiumTopicKey("https://www.jaltevio.example/premium/edit"))
    }

    @Test
    fun refreshReportsTheArticleOrTheRequestError() = runBlocking {
        // The collector is created before refreshArticle, so it is waiting for the first event the
        // refresh emits.
        val found = async { articles.requestEvents.first() }
        articles.refreshArticle("2001")
        assertEquals("Home side wins the derby", (found.await() as app.model.ArticleResult).article.heading)

        val missing = async { articles.requestEvents.first() }
        articles.refreshArticle("9999")
        // A missing article emits a request error carrying the id and the HttpException with code
        // 404, and nothing is stored under that id.
        val error = missing.await() as ArticleRequestEvent.ArticleRequestError
        assertEquals("9999", error.articleId)
        assertEquals(404, (error.error as HttpException).code())
        assertNull(articles.getArticle("9999", ""))
    }

    @Test
    fun unreachableServerFailsTheRequest() = runBlocking {
        server.stop()
        // With the server down the article request fails with an IOException, and the author
        // lookup, which has nothing stored, fails with NoSuchElementException.
        assertTrue(articles.requestArticle("1001").getError() is IOException)
        assertTrue(authors.getAuthor("11").getError() is NoSuchElementException)
    }
}
