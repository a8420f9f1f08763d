/*
 * Builds the real HomeFeedStore through HomeFeedViewModelFactory over a NewsServer that serves
 * JSON written for each test into a TemporaryFolder. Each test drives the store with
 * HomeFeedEvents and reads back its state and its emitted labels. A test must write its config and
 * topic files before start(), because start() launches the server and waits for the first load to
 * end. Labels accumulate in one list that is observed from creation onwards. The purchased flag on
 * BillingClient is set through a shared object, so it is reset after every test.
 */
package com.jaltevio.topic.ui.homefeed

import analytics.AnalyticsTracker
import billing.BillingClient
import com.arkivanov.mvikotlin.core.rx.observer
import com.jaltevio.data.news.remote.NewsApi
import com.jaltevio.data.news.repository.ArticleRepositoryImpl
import com.jaltevio.data.news.repository.NewsStore
import com.jaltevio.data.news.repository.TopicRepositoryImpl
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.util.SubscriptionTrigger
import com.jaltevio.settle
import com.jaltevio.teaser.model.TeaserArticleClick
import com.jaltevio.teaser.model.TeaserListItem
import com.jaltevio.topic.ui.homefeed.HomeFeedStore.HomeFeedSideEffect
import java.io.File
import kotlinx.coroutines.Dispatchers
import newsserver.NewsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import subscription.SubscriptionRepository

@RunWith(RobolectricTestRunner::class)
class HomeFeedStoreTest {

    @get:Rule
    val dir = TemporaryFolder()

    /**
     * Nullable so that stop() also works for a test that never reached start().
     */
    private var server: NewsServer? = null
    /**
     * The repositories write saved ids here, which lets the tests read savedArticleIds directly.
     */
    private val news = NewsStore()
    private val labels = mutableListOf<HomeFeedSideEffect>()

    @After
    fun stop() {
        server?.stop()
        // Without this reset, the purchase set by the paywall test would make later tests behave
        // as subscribed.
        BillingClient.setPurchasedForTest(false)
    }

    /**
     * Creates the parent directories, so config/ and topics/ need not exist beforehand.
     */
    private fun write(path: String, json: String) = File(dir.root, path).apply { parentFile.mkdirs() }.writeText(json)

    /**
     * The heading is "H" plus the id, with one tag keyed "t" plus the id; extra is spliced in raw
     * before the closing brace, so it has to begin with a comma.
     */
    private fun article(id: String, extra: String = "") =
        """{"id": "$id", "heading": "H$id", "tags": [{"key": "t$id", "name": "Tag $id"}]$extra}"""

    /**
     * Each topic's name is its key in upper case; "news" to 2 becomes key "news", name "NEWS" and
     * presentingCount 2.
     */
    private fun home(vararg topics: Pair<String, Int>) = write(
        "config/home.json",
        """{"home": [${topics.joinToString { (key, count) -> """{"key": "$key", "name": "${key.uppercase()}", "presentingCount": $count}""" }}]}"""
    )

    private fun topic(key: String, vararg articles: String) = write("topics/$key.json", """{"articles": [${articles.joinToString()}]}""")

    /**
     * The server reads whatever files are in the folder at this point.
     */
    private fun start(): HomeFeedStore {
        server = NewsServer.start(dir.root)
        val api = NewsApi.create(server!!.url)
        val articles = ArticleRepositoryImpl(api, news)
        val factory = HomeFeedViewModelFactory(
            TopicRepositoryImpl(api, news, articles), articles, news, AnalyticsTracker(), Dispatchers.Main, Dispatchers.IO
        )
        return factory.createStore(SubscriptionRepository(BillingClient)).also {
            // Subscribing before the wait means that no label emitted during the first load is
            // missed.
            it.labels(observer(onNext = { label -> labels += label }))
            settle { !it.state.isLoading }
        }
    }

    /**
     * Topic rows become id, name and label; article rows become id and index; retry rows become
     * the topic key. The double bang throws while the store has no items yet.
     */
    private fun HomeFeedStore.rows() = state.items!!.map {
        when (it) {
            is TeaserListItem.Topic -> "${it.id}:${it.name}:${it.label}"
            is TeaserListItem.Article -> "${it.article.id}#${it.index}"
            is TeaserListItem.Retry -> "retry:${it.topicKey}"
        }
    }

    @Test
    fun feedKeepsConfigOrderAndPresentingCountsLeavesOutEmptyTopicsAndOffersRetryForFailedOnes() {
        // The missing topic has no file, so its request fails; the empty topic has a file with no
        // articles.
        home("news" to 2, "empty" to 3, "missing" to 1, "sport" to 5)
        topic("news", article("1"), article("2"), article("3"))
        topic("empty")
        topic("sport", article("4"))
        val store = start()
        // Header ids equal row positions: news at 0, its articles at 1 and 2, missing at 3, its
        // retry row at 4 and sport at 5. News shows only two of its three articles, and the empty
        // topic leaves no row at all.
        assertEquals(listOf("0:NEWS:news", "1#1", "2#2", "3:MISSING:missing", "retry:missing", "5:SPORT:sport", "4#1"), store.rows())
        // The failed topic stays in the topic list, while the empty one is dropped.
        assertEquals(listOf("news", "missing", "sport"), store.state.topics!!.map { it.key })
        // A single topic failing does not set the store's error.
        assertNull(store.state.error)
    }

    @Test
    fun failedLoadSetsErrorEmptyFeedGivesEmptyItemsAndReloadsGoToTheServer() {
        val store = start()
        // With no files at all, the home config request returns an HTTP error, which ends up in
        // error.
        assertTrue(store.state.error is retrofit2.HttpException)

        home("news" to 2)
        topic("news")
        store.accept(HomeFeedEvent.Refresh)
        // Checked right after accept: a refresh does not switch to the loading state.
        assertFalse("a refresh keeps the content in place", store.state.isLoading)
        settle { store.state.items != null }
        // A feed without articles gives an empty list rather than null, and it clears the earlier
        // error.
        assertEquals(emptyList<TeaserListItem>(), store.state.items)
        assertNull(store.state.error)

        topic("news", article("1"))
        store.accept(HomeFeedEvent.Retry)
        // A retry, unlike a refresh, enters the loading state at once.
        assertTrue("a retry shows the loading state", store.state.isLoading)
        settle { !store.state.isLoading }
        assertEquals(listOf("0:NEWS:news", "1#1"), store.rows())
    }

    @Test
    fun teaserEventsBecomeTheirSideEffects() {
        home("news" to 2)
        topic("news", article("1"), article("2"))
        val store = start()
        // The click carries the article at row 2, which is article "2".
        val click = TeaserArticleClick(2, 2, (store.state.items!![2] as TeaserListItem.Article).article)
        store.accept(HomeFeedEvent.Teaser(click))
        store.accept(HomeFeedEvent.Comments(click))
        store.accept(HomeFeedEvent.Tag(click))
        store.accept(HomeFeedEvent.Topic("news", "NEWS", 0))
        // Four events give four labels; they are compared as a set because their order is not
        // fixed.
        settle { labels.size == 4 }
        assertEquals(
            setOf(
                HomeFeedSideEffect.OpenArticleStandard(click), HomeFeedSideEffect.OpenArticleComments(click),
                HomeFeedSideEffect.OpenTag("t2", "Tag 2"), HomeFeedSideEffect.OpenTopic("news", "NEWS", 0)
            ),
            labels.toSet()
        )

        labels.clear()
        store.accept(HomeFeedEvent.ToggleSaved(click))
        // Checked without waiting: the toggle emits the confirmation and then the row restore, in
        // this order.
        assertEquals(listOf(HomeFeedSideEffect.ShowSaved(true), HomeFeedSideEffect.RestoreArticle(2)), labels)
        assertEquals(setOf("2"), news.savedArticleIds)
        // The state's row has been replaced by the saved copy, which is then used to toggle back.
        val saved = (store.state.items!![2] as TeaserListItem.Article).article
        assertTrue(saved.isSaved)
        store.accept(HomeFeedEvent.ToggleSaved(click.copy(article = saved)))
        // The first toggle filled labels 0 and 1, so the unsave is label 2.
        assertEquals(HomeFeedSideEffect.ShowSaved(false), labels[2])
        assertEquals(emptySet<String>(), news.savedArticleIds)
    }

    @Test
    fun paywalledTeasersLeadToSubscriptionOrSignInUnlessSubscribed() {
        home("news" to 2)
        topic("news", article("1", """, "subscriptionRequired": true"""), article("2", """, "registrationWall": true"""))
        val store = start()
        val (first, second) = store.state.items!!.filterIsInstance<TeaserListItem.Article>().map { TeaserArticleClick(0, 0, it.article) }
        // A subscription-required article opens the subscription screen with AD_FREE instead of
        // the article.
        store.accept(HomeFeedEvent.Teaser(first))
        settle { labels.size == 1 }
        // A comments tap is gated too: the registration wall leads to the login with origin
        // HOME_FEED.
        store.accept(HomeFeedEvent.Comments(second))
        settle { labels.size == 2 }
        BillingClient.setPurchasedForTest(true)
        // Once purchased, the same teaser opens the article directly.
        store.accept(HomeFeedEvent.Teaser(first))
        settle { labels.size == 3 }
        assertEquals(
            listOf(
                HomeFeedSideEffect.OpenSubscription(SubscriptionTrigger.AD_FREE),
                HomeFeedSideEffect.OpenLogin(SsoEventOrigin.HOME_FEED),
                HomeFeedSideEffect.OpenArticleStandard(first)
            ),
            labels
        )
    }
}
