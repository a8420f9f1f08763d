/*
 * Launches MainActivity under Robolectric against a NewsServer that serves a temporary copy of the
 * sample data, then checks the Home tab through its real views. Covered are the feed rows, the
 * topic spinner, the error views, the teaser actions and the collapsing header. The companion
 * copies and edits the data once for the whole class, so all tests share one server and one
 * directory. withData swaps a single file for the length of a block and always restores it, which
 * keeps one test's edits out of the next. Every test calls start() first. Because loading and
 * navigation finish later, most steps wait on a visible condition with settle instead of asserting
 * at once.
 */
package com.jaltevio.topic.ui.homefeed

import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import billing.BillingClient
import com.google.android.material.appbar.AppBarLayout
import com.jaltevio.MainActivity
import com.jaltevio.article.ui.detail.ArticleFragment
import com.jaltevio.NewsApplication
import com.jaltevio.serveNews
import com.jaltevio.settle
import com.jaltevio.teaser.model.TeaserListItem
import com.jaltevio.topic.R
import com.jaltevio.topic.ui.topic.TopicFragment
import java.io.File
import kotlin.math.roundToInt
import navigation.Destination
import newsserver.NewsServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import signin.SignInClient
import teaserlist.TeaserListAdapter
import timber.log.Timber

/**
 * The Home tab as MainActivity shows it, against the news-server stand-in on a copy of the sample
 * data in which article 2002 needs a subscription and 3002 a sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class HomeFeedFragmentTest {

    /**
     * Assigned only by start(), so every helper below throws until a test has called it.
     */
    private lateinit var activity: MainActivity
    /**
     * A getter that looks the list up again on every read, so after the feed's view is recreated
     * it returns the new RecyclerView; the header test relies on this when it compares against the
     * old instance.
     */
    private val rv get() = activity.findViewById<RecyclerView>(R.id.rvHomeFeed)
    private val adapter get() = rv.adapter as TeaserListAdapter
    private fun layoutManager() = rv.layoutManager as LinearLayoutManager

    /**
     * Ten rows means three topic headers plus seven articles: 1001 to 1003, 2001 and 2002, then
     * 3001 and 3002.
     */
    private fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { rv.adapter?.itemCount == 10 }
    }

    /**
     * Walks the view tree depth first in child order and collects the text of every TextView,
     * buttons included. An INVISIBLE or GONE view drops its whole subtree, so hidden labels such
     * as a zero comment count never appear. For the first card this yields the index, the tag, the
     * headline, the lead and the save label.
     */
    private fun texts(view: View = activity.window.decorView): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * RecyclerView only has holders for rows it has laid out, so the row is scrolled into view
     * first; the wait guarantees the non-null assertion that follows.
     */
    private fun card(position: Int): View {
        rv.scrollToPosition(position)
        settle { rv.findViewHolderForAdapterPosition(position) != null }
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Whether the topic screen shows [name] with the teaser of [articleId]. */
    private fun showsTopicScreen(name: String, articleId: String): Boolean {
        // singleOrNull gives null when there is no TopicFragment or more than one, so the check
        // stays false until exactly one topic screen with a view exists, which lets it sit inside
        // settle.
        val screen = activity.supportFragmentManager.fragments.singleOrNull { it is TopicFragment }?.view ?: return false
        val teasers = screen.findViewById<RecyclerView>(R.id.rvTopic).adapter as TeaserListAdapter
        // Every row of the topic list is cast to an article teaser before its id is compared.
        return name in texts(screen) &&
            (0 until teasers.itemCount).any { (teasers.itemAt(it) as TeaserListItem.Article).article.id == articleId }
    }

    /** Runs [block] with the data file at [path] replaced by [json] (or removed when null). */
    private fun withData(path: String, json: String?, block: () -> Unit) {
        val file = File(data, path)
        // The current content is read before the swap, so the file must already exist; readText
        // throws otherwise.
        val original = file.readText()
        // Deleting the file makes the server fail that request, which is how the error paths are
        // reached.
        if (json == null) file.delete() else file.writeText(json)
        try {
            block()
        } finally {
            // Runs even when the block throws, and also recreates a deleted file, so later steps
            // and tests see the sample data again.
            file.writeText(original)
        }
    }

    private fun pullToRefresh() {
        // Reads SwipeRefreshLayout's private listener field by reflection and calls onRefresh
        // directly, skipping the drag gesture. If the library renames that field, getDeclaredField
        // throws NoSuchFieldException.
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (field.get(activity.findViewById(R.id.srlHomeFeedFragment)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** Taps the error view's retry button. */
    private fun retry() = (activity.findViewById<ViewGroup>(R.id.errorView).getChildAt(2)).performClick()

    @Test
    fun feedShowsTheTopicsInOrderWithTheirTeasersAndTheSpinnerAndScrollFollowTopics() {
        // Captures every Timber message so that the scroll analytics event can be checked at the
        // end; the tree is planted before start() so that messages logged at launch are caught
        // too.
        val logged = mutableListOf<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                logged += message
            }
        }
        Timber.plant(tree)
        start()
        // Reduces each row to a string (the topic name, the article id or "retry") so that the
        // whole order can be compared in one assertion.
        val rows = (0 until adapter.itemCount).map {
            when (val item = adapter.itemAt(it)) {
                is TeaserListItem.Topic -> item.name
                is TeaserListItem.Article -> item.article.id
                is TeaserListItem.Retry -> "retry"
            }
        }
        assertEquals(listOf("News", "1001", "1002", "1003", "Sport", "2001", "2002", "Culture", "3001", "3002"), rows)
        // Position 0 is the News header, so position 1 is article 1001.
        val first = card(1)
        // The comment count is absent from this list because it is GONE, and texts() skips hidden
        // views.
        assertEquals(
            listOf("1", "News", "Council approves new tram line", "The line will link the harbour with the university by 2028.", "Save"),
            texts(first)
        )
        assertEquals(View.VISIBLE, first.findViewById<View>(teaser.R.id.indexCircle).visibility)
        assertEquals(View.GONE, first.findViewById<View>(teaser.R.id.commentCount).visibility)
        // Only the first article carries the index circle; 1002 at position 2 has it hidden.
        assertEquals(View.GONE, card(2).findViewById<View>(teaser.R.id.indexCircle).visibility)
        assertEquals(
            ContextCompat.getColor(activity, R.color.textColorPrimary),
            first.findViewById<TextView>(teaser.R.id.tagView).currentTextColor
        )

        val spinner = activity.findViewById<Spinner>(R.id.spinnerTopic)
        assertEquals(listOf("News", "Sport", "Culture"), (0 until spinner.count).map { spinner.adapter.getItem(it) })
        // Position 7 is the Culture header, which is not yet on screen before a topic is chosen.
        assertTrue(layoutManager().findLastVisibleItemPosition() < 7)
        // Calls the listener directly with spinner index 2 (Culture); Culture's header sits at row
        // 7, so the wait passes once the list has scrolled far enough to show it.
        spinner.onItemSelectedListener!!.onItemSelected(spinner, null, 2, 2L)
        settle { layoutManager().findLastVisibleItemPosition() >= 7 }

        // Row 5 is 2001, the first Sport article, and putting it at the top makes Sport the
        // current topic. That in turn updates the topic label, hides the logo and logs the scroll
        // event.
        layoutManager().scrollToPositionWithOffset(5, 0)
        settle { activity.findViewById<TextView>(R.id.lblTopicName).text == "Sport" }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ivLogo).visibility)
        settle { logged.any { "home_feed_topic_scrolled" in it && "sport" in it } }
        Timber.uproot(tree)
    }

    @Test
    fun pullToRefreshAndRetryReloadFromTheServerWhoseFailureShowsTheServerError() {
        start()
        // The unedited file, from which the changed headline is derived.
        val news = File(data, "topics/news.json").readText()
        withData("topics/news.json", news.replace("Council approves new tram line", "Council approves the tram")) {
            pullToRefresh()
            // The new headline only appears if the refresh fetched from the server again.
            settle { "Council approves the tram" in texts(card(1)) }
        }
        // Without the home config the load fails, and the server-side error text is shown.
        withData("config/home.json", null) {
            pullToRefresh()
            settle { "Something went wrong on our side. Please try again." in texts() }
        }
        // By now withData has restored the config, so the retry loads the original headline.
        retry()
        settle { "Council approves new tram line" in texts(card(1)) }
    }

    @Test
    fun offlineShowsTheOfflineErrorAndAnEmptyRefreshTheSnackbar() {
        // The shadow is taken before start() so that the network state can be switched while the
        // activity runs.
        val connectivity = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
        start()
        withData("config/home.json", null) {
            // The config is missing and the network reports disconnected, so the refresh fails and
            // the offline text is chosen; the swipe layout is hidden behind the error.
            connectivity.setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED)
            )
            pullToRefresh()
            settle { "You are offline. Check your connection and try again." in texts() }
            assertEquals(View.GONE, activity.findViewById<View>(R.id.srlHomeFeedFragment).visibility)
        }
        // A connected Wi-Fi network is restored before retrying, and by this point the config is
        // back.
        connectivity.setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        retry()
        settle { adapter.itemCount == 10 }
        // Nested swaps empty all three topics at once and restore them innermost first. A refresh
        // then leaves no articles, and the feed shows its message that it could not be loaded.
        withData("topics/news.json", """{"articles": []}""") {
            withData("topics/sport.json", """{"articles": []}""") {
                withData("topics/culture.json", """{"articles": []}""") {
                    pullToRefresh()
                    settle { "The feed could not be loaded" in texts() }
                }
            }
        }
    }

    @Test
    fun teaserActionsReachTheirScreensAndTheStandIns() {
        start()
        val save = card(1).findViewById<TextView>(teaser.R.id.savedButton)
        save.performClick()
        // The wait needs both the confirmation text and the button label that has flipped to
        // "Saved".
        settle { "Saved to your articles" in texts() && card(1).findViewById<TextView>(teaser.R.id.savedButton).text == "Saved" }
        // The save reaches the application's shared store, keyed by article id.
        assertTrue("1001" in NewsApplication.graph.store.savedArticleIds)

        card(1).performClick()
        settle {
            activity.supportFragmentManager.fragments.filterIsInstance<ArticleFragment>().singleOrNull()?.view
                ?.let { view -> texts(view).any { "Council approves new tram line" in it } } == true
        }
        // Each return waits for the ten feed rows, because the next tap needs the list rebuilt.
        activity.onBackPressed()
        settle { adapter.itemCount == 10 }

        // Tapping the tag of 1001 opens the News topic screen, whose list includes 1002.
        card(1).findViewById<View>(teaser.R.id.tagView).performClick()
        settle { showsTopicScreen("News", "1002") }
        activity.onBackPressed()
        settle { adapter.itemCount == 10 }

        // Position 4 is the Sport header, and tapping it opens the Sport topic screen.
        card(4).performClick()
        settle { showsTopicScreen("Sport", "2002") }
        activity.onBackPressed()
        settle { adapter.itemCount == 10 }

        // Position 6 is 2002, which the companion marked as needing a subscription. The tap
        // produces a purchase request for AD_FREE and then the message that the subscription was
        // not completed.
        card(6).performClick()
        settle { BillingClient.requests.lastOrNull() == "purchase:AD_FREE" && "The subscription was not completed" in texts() }
        // The count is taken first so that the check sees exactly one new sign-in request.
        val signIns = SignInClient.requests.size
        // Position 9 is 3002, which is behind the registration wall, so it triggers a sign-in with
        // origin HOME_FEED.
        card(9).performClick()
        settle { SignInClient.requests.size == signIns + 1 && SignInClient.requests.last() == "HOME_FEED" }
    }

    @Test
    fun collapsingTheAppBarScalesTheLogoAndBlendsTheHeaderAndBothComeBackWithTheView() {
        start()
        // Measured while the bar is still expanded, as the basis for the scaled height below.
        val logoHeight = activity.findViewById<ImageView>(R.id.ivLogo).height
        // Collapses the bar without animation, so the listeners see the fully collapsed offset.
        activity.findViewById<AppBarLayout>(R.id.homeFeedToolbar).setExpanded(false, false)
        settle { activity.findViewById<View>(R.id.headerBackground).backgroundTintList?.defaultColor == Color.BLACK }
        // The collapsed logo is 70% of its expanded height, rounded; a 100 px logo becomes 70 px.
        assertEquals((logoHeight * 0.7).roundToInt(), activity.findViewById<View>(R.id.ivLogo).layoutParams.height)
        assertEquals(0, activity.findViewById<View>(R.id.lblHomeFeedTitle).layoutParams.width)
        assertEquals(
            ContextCompat.getColor(activity, R.color.colorPrimaryOnly),
            activity.findViewById<View>(R.id.homeFeedToolbar).backgroundTintList!!.defaultColor
        )

        layoutManager().scrollToPositionWithOffset(6, 0)
        settle { layoutManager().findFirstCompletelyVisibleItemPosition() == 6 }
        // The old list is kept to prove that returning from the topic screen builds a new view.
        val oldList = rv
        activity.navigate(Destination.Topic("sport", "Sport"))
        settle { showsTopicScreen("Sport", "2002") }
        activity.onBackPressed()
        // The list must be a different instance and fully loaded before the scroll position is
        // checked.
        settle { rv !== oldList && rv.adapter?.itemCount == 10 }
        // The restored list reopens at row 6, and the header stays black, showing that the
        // collapsed look survives the rebuild.
        settle { layoutManager().findFirstVisibleItemPosition() == 6 }
        assertEquals(Color.BLACK, activity.findViewById<View>(R.id.headerBackground).backgroundTintList!!.defaultColor)
    }

    /**
     * Shared by every test in the class: one server and one data directory, set up before the
     * first test and removed after the last.
     */
    companion object {
        private lateinit var server: NewsServer
        private lateinit var data: File

        @JvmStatic
        @BeforeClass
        fun serve() {
            data = kotlin.io.path.createTempDirectory("home-feed").toFile()
            // The relative path resolves against the working directory that the tests run from.
            File("sample-data").copyRecursively(data)
            val sport = File(data, "topics/sport.json")
            // Inserts the subscription flag right after the id of 2002. The match needs that exact
            // spacing and trailing comma; when nothing matches, the file is written back
            // unchanged.
            sport.writeText(sport.readText().replace("\"id\": \"2002\",", "\"id\": \"2002\", \"subscriptionRequired\": true,"))
            val culture = File(data, "topics/culture.json")
            // Same insertion for 3002, marking it as behind the registration wall.
            culture.writeText(culture.readText().replace("\"id\": \"3002\",", "\"id\": \"3002\", \"registrationWall\": true,"))
            server = serveNews(data)
        }

        @JvmStatic
        @AfterClass
        fun stop() {
            // The server stops before its directory is deleted.
            server.stop()
            data.deleteRecursively()
        }
    }
}
