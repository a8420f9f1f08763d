/*
 * Opens the article screen inside MainActivity against the sample news data. It checks the lead
 * header, the holder each body block gets, the tweet error text, deep links, the share, subscribe
 * and tag actions, in-text links and the screen's wrapper. The open helper starts from a topic
 * teaser that has no body, so each test also covers the screen loading the full article, and every
 * wait goes through settle because loading runs in the background. The newest ArticleFragment is
 * taken as the current screen.
 */
package com.jaltevio.article

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.text.Spannable
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import article.detail.holder.TweetHolder
import billing.BillingClient
import com.jaltevio.MainActivity
import com.jaltevio.NewsApplication
import com.jaltevio.R
import com.jaltevio.article.fragment.leadmedia.ArticleDetailLeadMediaView
import com.jaltevio.article.fragment.leadmedia.LeadMediaOpinionView
import com.jaltevio.article.fragment.paragraph.ParagraphContentTypeView
import com.jaltevio.article.ui.detail.ArticleFragment
import com.jaltevio.settle
import kotlinx.coroutines.runBlocking
import navigation.Destination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.jaltevio.SampleNewsServer
import com.jaltevio.topic.ui.topic.TopicFragment
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import timber.log.Timber

/** The article screen as MainActivity opens it for a teaser of the news topic (no content yet). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArticleScreenTest {

    /**
     * Read on each access, so it always gives the graph of the application created for the running
     * test.
     */
    private val graph get() = NewsApplication.graph
    private lateinit var activity: MainActivity

    /**
     * Builds a fresh activity, fills the topic caches directly so the teaser can be found by id,
     * and opens it. It then waits until the list shows more than eight rows and the app config has
     * loaded.
     */
    private fun open(id: String): RecyclerView {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val teaser = runBlocking {
            graph.topicRepository.refreshTopics(false) // the home config, else loaded on the IO dispatcher
            graph.topicRepository.refreshTopic("news", true)
            graph.articleRepository.getArticlesByTopic("news").first { it.id == id }
        }
        // The teaser has no body, so every body holder that appears must come from the screen
        // loading the full article.
        assertTrue(teaser.content.isEmpty())
        activity.navigate(Destination.Article(teaser, false, 0))
        return recycler().also { rv -> settle { holders(rv).size > 8 && graph.appConfigDao.isLoaded() } }
    }

    private fun recycler(): RecyclerView {
        // Waits until the article fragment has created its view.
        settle { screen()?.view != null }
        return screen()!!.requireView().findViewById(R.id.rvArticle)
    }

    /**
     * The newest article fragment, since following a link to another article pushes a second one.
     */
    private fun screen() = activity.supportFragmentManager.fragments.filterIsInstance<ArticleFragment>().lastOrNull()

    /**
     * Counts only the rows currently attached as children of the list; rows not laid out are
     * missing.
     */
    private fun holders(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildViewHolder(rv.getChildAt(it)) }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Taps the link by sending an ACTION_UP at a point inside it straight to the view's movement
     * method, which acts on the span under that point.
     */
    private fun tapLink(view: TextView, linkText: String) {
        // The point sits two characters into the link text, so it lands inside the span rather
        // than on its border.
        val offset = view.text.indexOf(linkText) + 2
        val line = view.layout.getLineForOffset(offset)
        val x = view.layout.getPrimaryHorizontal(offset) + view.totalPaddingLeft + 0.5f
        // Two pixels above the baseline keeps the point within the line. Both coordinates add the
        // text's padding to turn layout positions into view positions.
        val y = view.layout.getLineBaseline(line) - 2f + view.totalPaddingTop
        view.movementMethod.onTouchEvent(view, view.text as Spannable, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun leadMediaShowsTheFullArticlesHeader() {
        val lead = open("1001").getChildAt(0) as ArticleDetailLeadMediaView
        // The byline is filled in asynchronously, after the rest of the header.
        settle { lead.text(R.id.lblArticleLeadMediaAuthorName).isNotEmpty() }
        assertEquals("Council approves new tram line", lead.text(R.id.lblArticleLeadMediaHeadingText).trim())
        // The tag is shown as a button inside the tag frame.
        assertEquals("News", (lead.findViewById<FrameLayout>(R.id.flArticleLeadMediaTag).getChildAt(0) as Button).text)
        assertEquals(View.VISIBLE, lead.findViewById<View>(R.id.lblArticleLeadMediaLive).visibility)
        assertEquals("LIVE", lead.text(R.id.lblArticleLeadMediaSubType))
        assertEquals("The line will link the harbour with the university by 2028.", lead.text(R.id.lblArticleLeadMediaLeadText))
        assertEquals("By Anna Berg", lead.text(R.id.lblArticleLeadMediaAuthorName))
        assertEquals("Political editor", lead.text(R.id.lblArticleLeadMediaAuthorJobTitle))
        assertTrue(lead.text(R.id.lblArticleLeadMediaTimestamp).isNotEmpty())
    }

    @Test
    fun bodyGivesEachBlockItsHolder() {
        val rv = open("1001")
        // Article 1001 has three paragraphs and a tweet, followed by the fixed trailer; it has no
        // image, gallery or embed blocks.
        assertEquals(
            listOf("LeadMediaHolder", "ParagraphHolder", "ParagraphHolder", "ParagraphHolder", "TweetHolder", "AdHolder", "ShareHolder",
                "MoreTagsHolder", "PublisherAdHolder", "SubscriptionHolder", "TaboolaHolder", "SpacerHolder"),
            holders(rv).map { it.javaClass.simpleName }
        )
        // Child 2 is the second paragraph.
        assertTrue((rv.getChildAt(2) as TextView).text.contains("Twelve new stops"))
    }

    @Test
    fun aTweetWithoutTextShowsTheErrorTweetByNetworkState() {
        val tweet = { rv: RecyclerView ->
            val container = holders(rv).first { it is TweetHolder }.itemView as LinearLayout
            ((container.getChildAt(0) as LinearLayout).getChildAt(0) as TextView).text.toString()
        }
        // Article 1003's tweet has no text, so its holder shows the error. The screen is opened
        // again after going offline so the holder is bound anew.
        assertEquals("This tweet is not available", tweet(open("1003")))
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertEquals("This tweet cannot be shown while you are offline", tweet(open("1003")))
    }

    @Test
    fun aLinkOpensItsArticleOrShowsTheRequestError() {
        // Collects the part after "analytics " of every Timber message that starts with that
        // prefix.
        val tracked = mutableListOf<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                if (message.startsWith("analytics ")) tracked += message.removePrefix("analytics ")
            }
        }
        // The tree is planted only for this test and uprooted in finally, so it does not record
        // messages from later tests.
        Timber.plant(tree)
        try {
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.jaltevio.example/news/1003-storm-closes-coastal-roads"))
            val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
            activity = controller.get()
            val rv = recycler()
            // The web link is opened at launch and must show that article's heading.
            settle { rv.childCount > 0 && rv.getChildAt(0).text(R.id.lblArticleLeadMediaHeadingText) == "Storm closes coastal roads" }
            // A custom-scheme link to a missing article, sent to the running activity, must end in
            // the request-error snackbar. It must also log an analytics event holding the id, the
            // HTTP status and the cause.
            controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("jaltevio://www.jaltevio.example/news/9999-gone")))
            settle { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text == "The linked article could not be loaded" }
            assertEquals("article_request_error {articleId=9999, code=404, cause=retrofit2.HttpException: HTTP 404 Not Found}", tracked.last())
        } finally {
            Timber.uproot(tree)
        }
    }

    @Test
    fun shareSubscribeAndTagLeaveTheScreen() {
        val rv = open("1001")
        // The text Share may match other views too, so the first Button among the matches is
        // clicked.
        rv.findViewWithText("Share").performClick()
        // nextStartedActivity removes the intent from the queue, so later checks see only
        // activities started afterwards.
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("Share article", share.getStringExtra(Intent.EXTRA_TITLE))
        assertEquals("Council approves new tram line", share.getStringExtra(Intent.EXTRA_SUBJECT))
        rv.findViewById<View>(R.id.btnSubscription).performClick()
        // BillingClient records each request; the subscribe button asks to purchase AD_FREE.
        assertEquals("purchase:AD_FREE", BillingClient.requests.last())
        (rv.getChildAt(0).findViewById<FrameLayout>(R.id.flArticleLeadMediaTag).getChildAt(0) as Button).performClick()
        // Clicking the tag button opens the topic screen for the article's topic key.
        settle { activity.supportFragmentManager.fragments.any { it is TopicFragment } }
        val topic = activity.supportFragmentManager.fragments.filterIsInstance<TopicFragment>().single()
        assertEquals("news", topic.requireArguments().getString("topicKey"))
    }

    @Test
    fun linksInTheTextOpenOutsideOrTheLinkedArticle() {
        // Child 3 is the third paragraph, which holds both an outside link and a link to another
        // article.
        val paragraph = open("1001").getChildAt(3) as ParagraphContentTypeView
        tapLink(paragraph, "full plan")
        // The outside link is handed to a started activity with its URL as data.
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("https://transport.example.org/plan", shadowOf(activity).nextStartedActivity.dataString)
        tapLink(paragraph, "opinion on the vote")
        // The article link pushes a second back-stack entry holding the linked opinion article.
        settle { activity.supportFragmentManager.backStackEntryCount == 2 }
        // recycler() picks the newest fragment, so this is the list of the linked article.
        val lead = recycler().also { rv -> settle { rv.childCount > 0 } }.getChildAt(0)
        assertTrue(lead is LeadMediaOpinionView)
        assertEquals("Why the tram matters", lead.text(R.id.lblArticleLeadMediaHeadingText))
    }

    @Test
    fun wrapperShowsCachedTopicAndNoScrimWithoutImage() {
        // The list's grandparent is the screen's wrapper view, which holds the topic label and the
        // scrim.
        val screen = open("1001").parent.parent as View
        // The topic label is waited for; it is filled from the cached topic.
        settle { screen.text(R.id.lblArticleTopic) == "News" }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.vArticleScrim).visibility)
    }

    private fun RecyclerView.findViewWithText(text: String): View {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        // first throws if no Button matches.
        return found.first { it is Button }
    }

    companion object {
        @ClassRule
        @JvmField
        val news = SampleNewsServer()
    }
}
