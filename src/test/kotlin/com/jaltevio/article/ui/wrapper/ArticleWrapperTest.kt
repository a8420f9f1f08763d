/*
 * Robolectric tests that drive the article wrapper store and its two delegates against a sample
 * news server, which the class rule shares across the class. The view object and a Timber tree
 * turn every render, navigation and analytics message into entries of `rendered` and `analytics`,
 * so each test asserts exact sequences. `opened()` loads the config and topics, opens article
 * 1001, waits for it and its topic to show, then clears both lists. Work that runs on the IO
 * dispatcher is awaited with `settle`, and `offline()` removes the active network so later
 * connectivity checks fail. The tree is planted before each test; it is uprooted and the scope
 * cancelled after.
 */
package com.jaltevio.article.ui.wrapper

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import app.content.api.ArticleRepository
import app.content.api.TopicRepository
import com.jaltevio.NewsApplication
import com.jaltevio.article.ui.detail.ArticleDetailEvent
import com.jaltevio.article.ui.detail.action.ShareClicked
import com.jaltevio.article.ui.detail.action.SubscribeClicked
import com.jaltevio.article.ui.wrapper.ArticleWrapperEvent.ArticleLoaded
import com.jaltevio.article.ui.wrapper.ArticleWrapperEvent.ShowError
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.Author
import com.jaltevio.domain.model.Tag
import com.jaltevio.domain.model.Topic
import com.jaltevio.domain.model.TopicDefaults
import com.jaltevio.domain.util.SubscriptionTrigger
import com.jaltevio.settle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import navigation.Destination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import com.jaltevio.SampleNewsServer
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import timber.log.Timber
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class ArticleWrapperTest {

    /**
     * Getters, so each access reads the current graph and Robolectric application rather than a
     * value captured when the test instance was built.
     */
    private val graph get() = NewsApplication.graph
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Holds strings for events and shown content, but the Destination and Intent objects exactly
     * as passed, so tests can compare equality or cast them back.
     */
    private val rendered = mutableListOf<Any>()
    private val analytics = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Only messages with the "analytics " prefix are kept, with the prefix removed; for
            // example "analytics article_not_found {articleId=1001}" is stored as
            // "article_not_found {articleId=1001}".
            if (message.startsWith("analytics ")) analytics += message.removePrefix("analytics ")
        }
    }
    private val view = object : ArticleWrapperStore.ArticleWrapperView {
        override fun render(event: ArticleWrapperEvent) {
            // ArticleLoaded is reduced to its article id and ShowError to the simple class name of
            // its message. ExternalLink and ScrimUpdated keep their toString so their fields show,
            // and every other event is just its class name, such as "ShowOtherLoading".
            rendered += when (event) {
                is ArticleLoaded -> "ArticleLoaded ${event.article.id}"
                is ShowError -> "ShowError ${event.message.javaClass.simpleName}"
                is ArticleWrapperEvent.ExternalLink, is ArticleWrapperEvent.ScrimUpdated -> event.toString()
                else -> event.javaClass.simpleName
            }
        }
        // The block count tells a first showing with 0 blocks apart from the full article with 4,
        // which the self-link assertion depends on.
        override fun showArticle(article: ArticleUi) = rendered.plusAssign("article ${article.id} (${article.content.size} blocks)")
        override fun showTopic(topic: Topic) = rendered.plusAssign("topic ${topic.name}")
        override fun goTo(destination: Destination) = rendered.plusAssign(destination)
        override fun share(intent: Intent) = rendered.plusAssign(intent)
    }
    /**
     * Cancelled in uproot, so coroutines launched by the store or delegates stop with the test.
     */
    private val scope = MainScope()
    /**
     * Lazy, so the graph is read only on first use. The store from opened() and the tests that
     * call the delegate directly share this one instance.
     */
    private val deepLinks by lazy {
        ArticleWrapperDeepLinkDelegateImpl(Dispatchers.Main, Dispatchers.IO, graph.networkChecker, graph.articleRepository, graph.articleAnalyticsRepository)
    }

    /**
     * The topic repository can be swapped, so the scrim test can pass proxies that return a fixed
     * topic.
     */
    private fun wrapper(topics: TopicRepository = graph.topicRepository) =
        ArticleWrapperDelegateImpl(Dispatchers.Main, Dispatchers.IO, graph.networkChecker, topics, graph.flavorConfig, graph.articleAnalyticsRepository)

    /** The store showing article 1001; what it rendered and tracked so far is cleared. */
    private fun opened(): ArticleWrapperStore {
        // the topics come with the home config, loaded at start by the shortcuts on the IO dispatcher
        runBlocking { graph.appConfigDao.refresh(); graph.topicRepository.refreshTopics(false) }
        val store = ArticleWrapperStore(wrapper(), deepLinks, graph.articleRepository, graph.articleRepository.requestEvents,
            graph.domainChecker, Dispatchers.IO, scope, false, true, view)
        store.open("1001", "")
        // Both conditions are needed: the article with all 4 blocks and its "News" topic arrive
        // separately.
        settle { "article 1001 (4 blocks)" in rendered && "topic News" in rendered }
        // Clearing here leaves only the entries caused by the test body itself.
        rendered.clear()
        analytics.clear()
        return store
    }

    /**
     * With no active network info, the later availability checks report NoConnection, as the
     * assertions show.
     */
    private fun offline() =
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)

    @Before
    fun plant() = Timber.plant(tree)

    @After
    fun uproot() {
        Timber.uproot(tree)
        scope.cancel()
    }

    @Test
    fun internalLinksShowStoredOrFetchedArticleOwnReloadsHere() {
        val store = opened()
        // Force-refreshes the news topic before any link is followed.
        runBlocking { graph.topicRepository.refreshTopic("news", true) }
        store.linkClicked("$SITE/news/1002-why-the-tram-matters")
        settle { "ArticleLoaded 1002" in rendered }
        store.linkClicked("$SITE/sport/2001-home-side-wins-the-derby")
        settle { "ArticleLoaded 2001" in rendered }
        // A link to another article renders its loading state, ShowOther, and then ArticleLoaded;
        // the news and sport links give the same sequence.
        assertEquals(listOf("ShowOtherLoading", "ShowOther", "ArticleLoaded 1002", "ShowOtherLoading", "ShowOther", "ArticleLoaded 2001"), rendered)
        rendered.clear()
        store.linkClicked("$SITE/news/1001-council-approves-new-tram-line")
        settle { "article 1001 (4 blocks)" in rendered }
        // A link to the article already open renders the self states, then shows the article
        // twice: first with 0 blocks, then with the full 4.
        assertEquals(listOf("ShowSelfLoading", "ShowSelf", "article 1001 (0 blocks)", "article 1001 (4 blocks)"), rendered)
        rendered.clear()
        store.linkClicked("$SITE/news/9999-gone")
        settle { rendered.size == 4 }
        // An article the server does not have falls back to an ExternalLink carrying the same URL,
        // and the sequence ends on ShowOther again, four entries in all.
        assertEquals(listOf("ShowOtherLoading", "ShowOther", "ExternalLink(url=$SITE/news/9999-gone)", "ShowOther"), rendered)
    }

    @Test
    fun failedLinksShowMessagesOwnOnesTracked() {
        val store = opened()
        store.linkClicked(PLAN)
        // The external link renders ShowOther and an ExternalLink and is tracked once.
        settle { analytics.size == 1 } // the external link is tracked on the IO dispatcher
        // A mailto link renders ShowError Generic and adds no analytics entry.
        store.linkClicked("mailto:desk@jaltevio.example")
        deepLinks.self = true
        // With self set on the shared delegate, an ftp link with a single slash renders InvalidUrl
        // and is tracked with article id 1001.
        deepLinks.externalDeepLinkClicked(view::render, "ftp:/plan", "1001", scope)
        // Article 9999 answers 404, so the self loading state is closed by ShowSelf after a
        // RequestError, and the HttpException is tracked.
        deepLinks.articleDeepLinkClicked(view::render, {}, "jaltevio://article/9999", "9999", scope)
        settle { rendered.size == 7 }
        assertEquals(listOf("ShowOther", "ExternalLink(url=$PLAN)", "ShowError Generic", "ShowError InvalidUrl",
            "ShowSelfLoading", "ShowError RequestError", "ShowSelf"), rendered)
        rendered.clear()
        // Every method of this repository throws, which reaches the delegate's failure path
        // without a server error.
        val failing = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ArticleRepository::class.java)) { _, _, _ -> throw IllegalStateException("store closed") } as ArticleRepository
        ArticleWrapperDeepLinkDelegateImpl(Dispatchers.Main, Dispatchers.IO, graph.networkChecker, failing, graph.articleAnalyticsRepository)
            .articleDeepLinkClicked(view::render, {}, "jaltevio://article/1002", "1002", scope)
        settle { rendered.size == 3 } // a failed lookup ends the loading state with an error
        // This delegate never had self set, so the other states frame the Generic error.
        assertEquals(listOf("ShowOtherLoading", "ShowError Generic", "ShowOther"), rendered)
        offline()
        rendered.clear()
        deepLinks.externalDeepLinkClicked(view::render, PLAN, "1001", scope)
        store.linkClicked(PLAN)
        // Asserted without settle: both errors render before the call returns, NotFound from the
        // delegate and NoConnection from the store.
        assertEquals(listOf("ShowError NotFound", "ShowError NoConnection"), rendered)
        // Four entries: the first external link, the invalid URL, the 404 and the not-found link;
        // the mailto, the throwing repository and the offline store click add none.
        settle { analytics.size == 4 }
        assertEquals(listOf("article_external_link {url=$PLAN}",
            "article_invalid_url {articleId=1001, url=ftp:/plan}", "article_request_error {articleId=9999, code=404, cause=retrofit2.HttpException: HTTP 404 Not Found}",
            "article_not_found {articleId=1001}"), analytics)
    }

    @Test
    fun scrimOfflineTopicAndAuthorTracking() {
        val delegate = wrapper()
        val plain = ArticleUi(id = "1", heading = "H", authors = listOf(Author("11", "Anna Berg"), Author("12", "Omar Lind")))
        val pictured = plain.copy(imageUrl = "https://img.example/a.jpg")
        // Each triple is article, dark and flavor. Without an image the scrim follows dark, so
        // false then true. With an image and flavor true it shows even in light, and with dark but
        // flavor false it is hidden.
        listOf(Triple(plain, false, true), Triple(plain, true, true), Triple(pictured, false, true), Triple(pictured, true, false))
            .forEach { (article, dark, flavor) -> delegate.updateScrimState(view::render, article, dark, flavor, scope) }
        assertEquals(listOf(false, true, true, false).map { "ScrimUpdated(visible=$it)" }, rendered)
        rendered.clear()
        // While online the check renders nothing; only the offline call adds NoConnection.
        delegate.checkNetworkAvailability(view::render, plain, scope)
        offline()
        delegate.checkNetworkAvailability(view::render, plain, scope)
        for (topic in listOf(TopicDefaults.placeholder(), Topic("news", "News"))) {
            // The proxy answers every call with the given topic: the placeholder renders nothing,
            // and only the real News topic becomes ShowTopic.
            val topics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TopicRepository::class.java)) { _, _, _ -> topic } as TopicRepository
            runBlocking { wrapper(topics).fetchTopicObjectFromCache({ rendered += it }, "news") }
        }
        assertEquals(listOf("ShowError NoConnection", ArticleWrapperAction.ShowTopic(Topic("news", "News"))), rendered)
        delegate.trackAuthors(plain.authors)
        // Author names are joined with ", " into one tracked message.
        assertEquals(listOf("article_authors {authors=Anna Berg, Omar Lind}"), analytics)
    }

    @Test
    fun shareSubscribeAndTagTapsLeaveTheScreen() {
        val store = opened()
        store.onDetailEvent(ShareClicked("Share article", "text/plain"))
        store.onDetailEvent(SubscribeClicked(SubscriptionTrigger.AD_FREE))
        store.onDetailEvent(ArticleDetailEvent.TagClicked(View(app).apply { tag = Tag("transport", "Transport") }))
        store.onDetailEvent(ArticleDetailEvent.TagClicked(View(app)))
        // The share intent is the first entry, and its subject is the open article's heading.
        val share = rendered[0] as Intent
        assertEquals(listOf(Intent.ACTION_SEND, "text/plain", "Share article", "Council approves new tram line"),
            listOf(share.action, share.type, share.getStringExtra(Intent.EXTRA_TITLE), share.getStringExtra(Intent.EXTRA_SUBJECT)))
        // A tag tap on a view without a Tag falls back to the news topic of the open article,
        // after the Subscribe destination and the tapped tag's topic.
        assertEquals(listOf(Destination.Subscribe(SubscriptionTrigger.AD_FREE), Destination.Topic("transport", "Transport"), Destination.Topic("news", "News")),
            rendered.drop(1))
    }

    companion object {
        private const val SITE = "https://www.jaltevio.example"
        private const val PLAN = "https://transport.example.org/plan"
        /**
         * A class rule starts the sample server once for every test in the class.
         */
        @ClassRule
        @JvmField
        val news = SampleNewsServer()
    }
}
