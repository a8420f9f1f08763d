/*
 * Robolectric tests of the Premium tab in MainActivity, run against the sample news server and
 * BillingClient, whose requests are recorded as strings. Each test builds and resumes a fresh
 * activity with the billing requests cleared. Teardown destroys it, lets the cancellations settle
 * and resets the purchased flag. Helpers open the tab and wait for the Subscription item, change
 * the stored config before the tab reads it, and scroll to and click list rows. The tests cover
 * the items built from the config, the tracking pairs saved to the store, purchase versus open
 * behaviour by subscription state, and how the premium store picks topic keys.
 */
package com.jaltevio.premium

import android.content.Intent
import android.net.Uri
import android.view.View
import adapter.PremiumAdapter
import androidx.recyclerview.widget.RecyclerView
import billing.BillingClient
import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.jaltevio.MainActivity
import com.jaltevio.NewsApplication
import com.jaltevio.domain.util.SubscriptionTrigger
import com.jaltevio.premium.ui.PremiumEvent
import com.jaltevio.premium.ui.PremiumExecutor
import com.jaltevio.premium.ui.PremiumFragment
import com.jaltevio.premium.ui.PremiumIntent
import com.jaltevio.premium.ui.PremiumStoreFactory
import com.jaltevio.premium.ui.PremiumViewEvent
import com.jaltevio.premium.ui.adapter.model.PremiumItem
import com.jaltevio.settle
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.jaltevio.topic.ui.topic.TopicFragment
import org.junit.Before
import com.jaltevio.SampleNewsServer
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * Every test runs on a screen 411dp wide and 1600dp tall.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class PremiumScreenTest {

    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()
    private val graph get() = NewsApplication.graph
    /**
     * Looked up on each access, since the RecyclerView exists only while the Premium tab is shown
     * and is null before.
     */
    private val list get() = activity.findViewById<RecyclerView>(R.id.recyclerView)
    private val items get() = (list.adapter as PremiumAdapter).currentList

    @Before
    fun start() {
        BillingClient.requests.clear()
        // setup() takes the activity through create, start and resume before each test.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun finish() {
        controller.pause().stop().destroy()
        settle { true } // lets the screen's coroutines finish their cancellation
        // Resetting the purchased flag keeps a subscribed state from one test out of the next.
        BillingClient.setPurchasedForTest(false)
    }

    /** Opens the Premium tab and waits until its list shows the subscription item. */
    private fun openPremium() {
        activity.findViewById<View>(com.jaltevio.R.id.tab_premium).performClick()
        // The safe calls cover the time before the list or its adapter exists; the Subscription
        // item is the last one built, so its presence means the list is complete.
        settle { list?.adapter?.let { items.lastOrNull() is PremiumItem.Subscription } == true }
    }

    /** The app config as the server gives it, then changed by [change] before the tab loads it. */
    private fun configure(change: com.jaltevio.data.news.db.config.AppConfigDbo.() -> Unit) {
        // Refreshing first puts the server config into the store; change then mutates that stored
        // object in place, so the tab later builds its items from the changed values.
        runBlocking { graph.appConfigDao.refresh() }
        graph.store.appConfig!!.change()
    }

    private fun itemView(position: Int): View {
        list.scrollToPosition(position)
        // A row has no view holder until it is laid out after the scroll, so the wait must come
        // before the lookup.
        settle { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * With the default NO_ID the whole row is clicked; otherwise the child with that id inside the
     * row is clicked.
     */
    private fun click(item: (PremiumItem) -> Boolean, viewId: Int = View.NO_ID) {
        val view = itemView(items.indexOfFirst(item))
        (if (viewId == View.NO_ID) view else view.findViewById(viewId)).performClick()
        settle { true }
    }

    private fun content(type: String): (PremiumItem) -> Boolean = { it is PremiumItem.ContentItem && it.type == type }

    /**
     * Gathers the text of every visible TextView depth first, and skips whole subtrees that are
     * not VISIBLE.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is android.widget.TextView -> listOf(view.text.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Consumes the next started intent and returns its data only when it is a view intent, so
     * every call checks a new launch.
     */
    private fun nextViewedUri(): Uri? = shadowOf(activity).nextStartedActivity
        ?.takeIf { it.action == Intent.ACTION_VIEW }?.data

    @Test
    fun premiumTabListsTheConfiguredOfferAndSavesItsTrackingItems() {
        openPremium()
        val urls = "https://www.jaltevio.example"
        assertEquals(PremiumItem.Header("Premium", "More from your newsroom", false), items[0])
        assertEquals(PremiumItem.Divider, items[1])
        assertEquals(PremiumItem.Label(R.string.premium_label_content), items[2])
        val contentItems = items.filterIsInstance<PremiumItem.ContentItem>()
        // The order follows the config: news briefing, edit, exclusive offers, puzzles, with the
        // briefing's URL empty.
        assertEquals(listOf("newsBriefing", "edit", "exclusiveOffers", "puzzles"), contentItems.map { it.type })
        assertEquals(listOf("", "$urls/premium/edit", "$urls/premium/offers", "$urls/puzzles"), contentItems.map { it.url })
        // Index 7 follows header, divider, content label and the four content items.
        assertEquals(PremiumItem.Label(R.string.premium_label_exclusive_feature), items[7])
        assertEquals(
            listOf(R.string.premium_listen_title, R.string.premium_adfree_title, R.string.premium_unlimited_title),
            items.filterIsInstance<PremiumItem.Feature>().map { it.title },
        )
        assertFalse((items.last() as PremiumItem.Subscription).hasActiveSubscription)
        val shown = texts(list)
        assertTrue(shown.containsAll(listOf("Premium", "News digest", "The Weekend Edit", "Puzzles", "Ad-free reading", "Subscribe")))
        // An unsubscribed user sees no close action in the header.
        assertFalse("Close" in shown)
        // Only items with a URL become tracking pairs, each keyed "premium_" plus its type; the
        // briefing with its empty URL gives none.
        settle { graph.store.premiumItems.isNotEmpty() }
        assertEquals(
            listOf(
                "$urls/premium/edit" to "premium_edit",
                "$urls/premium/offers" to "premium_exclusiveOffers",
                "$urls/puzzles" to "premium_puzzles",
            ),
            graph.store.premiumItems,
        )
    }

    @Test
    fun itemBuildingFollowsTheConfig() {
        // No content entitlement: no content items and no content label; the feature label stays.
        configure { premium!!.entitlements.retainAll(listOf("textToSpeech")) }
        openPremium()
        assertEquals(
            listOf(
                PremiumItem.Divider,
                PremiumItem.Label(R.string.premium_label_exclusive_feature),
                PremiumItem.Feature(R.drawable.ic_tts, R.string.premium_listen_title, R.string.premium_listen_text),
            ),
            items.subList(1, 4),
        )
        assertEquals(5, items.size)

        // Edit without a custom title shows its own; the digest (no url) and puzzles (a home
        // topic's url, so a configured key) give no tracking item.
        configure {
            premium!!.entitlements.retainAll(listOf("newsDigest", "edit", "puzzles"))
            premium!!.editName = ""
            featureUrls!!.puzzlesUrl = "https://www.jaltevio.example/culture"
        }
        // After waiting for the home config, going to Home and opening Premium again reloads the
        // tab, which then reads the changed config.
        settle { graph.store.homeConfig != null }
        activity.findViewById<View>(com.jaltevio.R.id.tab_home).performClick()
        openPremium()
        assertEquals(PremiumItem.Label(R.string.premium_label_content), items[2])
        // An empty edit name leaves customTitle null, and the row shows the default "The Edit".
        assertEquals(null, items.filterIsInstance<PremiumItem.ContentItem>().single { it.type == "edit" }.customTitle)
        assertTrue("The Edit" in texts(list))
        settle { graph.store.premiumItems.isNotEmpty() }
        // Puzzles now points at a home topic's URL and gives no tracking pair, so only the edit
        // remains.
        assertEquals(listOf("https://www.jaltevio.example/premium/edit" to "premium_edit"), graph.store.premiumItems)
    }

    @Test
    fun unsubscribedItemsAskTheBillingStandIn() {
        openPremium()
        click(content("newsBriefing"))
        click(content("puzzles"))
        click({ it is PremiumItem.Subscription }, R.id.premiumButton)
        // Without a subscription, each content row and the subscribe button record a purchase
        // request with their trigger.
        assertEquals(
            listOf("purchase:${SubscriptionTrigger.NEWS_DIGEST}", "purchase:${SubscriptionTrigger.CROSSWORDS}", "purchase:${SubscriptionTrigger.AD_FREE}"),
            BillingClient.requests,
        )
        // The unfinished purchase shows this message somewhere in the window.
        assertTrue(texts(activity.window.decorView).contains("The subscription was not completed"))
    }

    @Test
    fun subscriberOpensDestinationsDigestAndManagement() {
        // Marked as purchased before the tab opens, so the items are built for a subscriber.
        BillingClient.setPurchasedForTest(true)
        openPremium()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<PremiumFragment>().single()
        val events = mutableListOf<PremiumViewEvent>()
        fragment.observeEvents { events += it }

        // For a subscriber the edit row emits OpenDestination with the configured title and URL,
        // makes no billing request, and opens a TopicFragment keyed "premium_edit".
        click(content("edit"))
        assertEquals(
            PremiumViewEvent.OpenDestination("edit", "The Weekend Edit", "https://www.jaltevio.example/premium/edit"),
            events.single(),
        )
        assertTrue(BillingClient.requests.isEmpty())
        val topic = activity.supportFragmentManager.fragments.filterIsInstance<TopicFragment>().single()
        assertEquals("premium_edit", topic.requireArguments().getString("topicKey"))
        // Going back returns to the Premium list, which the wait confirms exists again.
        activity.onBackPressedDispatcher.onBackPressed()
        settle { list != null }

        // The news briefing still goes through a purchase request even for a subscriber.
        click(content("newsBriefing"))
        assertEquals(listOf("purchase:commandNewsDigest"), BillingClient.requests)

        val management = Uri.parse("https://store.invalid/account/subscriptions")
        // The header close button and the subscription button both open the management URI and
        // each records "manage".
        click({ it is PremiumItem.Header }, R.id.premiumClose)
        assertEquals(management, nextViewedUri())
        click({ it is PremiumItem.Subscription }, R.id.premiumButton)
        assertEquals(management, nextViewedUri())
        assertEquals(listOf("purchase:commandNewsDigest", "manage", "manage"), BillingClient.requests)
    }

    @Test
    fun purchaseFinishesThePremiumTab() {
        openPremium()
        // Becoming subscribed while the tab is open removes the Premium fragment and selects the
        // Home tab.
        BillingClient.setPurchasedForTest(true)
        settle { activity.supportFragmentManager.fragments.none { it is PremiumFragment } }
        assertEquals(com.jaltevio.R.id.tab_home, activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(com.jaltevio.R.id.bottom_navigation).selectedItemId)
    }

    @Test
    fun premiumTopicKeyIsTheConfiguredHomeTopicElseGenerated() {
        // The topic keys below depend on the home config, so it must be loaded first.
        settle { graph.store.homeConfig != null }
        val factory = PremiumStoreFactory(
            DefaultStoreFactory(),
            { PremiumExecutor(graph.appConfigDao, graph.mainDispatcher, graph.subscriptionRepository, graph.topicRepository) },
        )
        val store = factory.createStore()
        // Disposing a second store built by the same factory leaves the first store's labels
        // working.
        factory.createStore().dispose() // a second store, as on re-creation, leaves the first one working
        val labels = mutableListOf<PremiumEvent>()
        store.labels(observer { labels += it })
        // A URL matching a home topic gives that topic's key, "culture". The edit URL matches
        // none, so a key is generated from the type, "premium_edit".
        store.accept(PremiumIntent.OpenTopic("https://www.jaltevio.example/culture", "Culture", "puzzles"))
        store.accept(PremiumIntent.OpenTopic("https://www.jaltevio.example/premium/edit", "The Edit", "edit"))
        assertEquals(
            listOf(PremiumEvent.OpenPremiumTopic("Culture", "culture"), PremiumEvent.OpenPremiumTopic("The Edit", "premium_edit")),
            labels,
        )
        store.dispose()
    }

    companion object {
        /**
         * A class rule starts the sample server once for every test in the class.
         */
        @ClassRule
        @JvmField
        val news = SampleNewsServer()
    }
}
