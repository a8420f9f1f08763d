/*
 * Shows the Home and Premium tabs in main_container and routes every screen's navigation. A tab
 * switch empties the back stack and replaces the container. Any other screen replaces the
 * container and is pushed, so Back returns from it. Shortcut and link intents open a topic or an
 * article, both at first launch and when a new intent arrives.
 */
package com.jaltevio

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.RecyclerView
import app.shortcuts.ShortcutsManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.jaltevio.article.ui.detail.ArticleFragment
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.premium.ui.PremiumFragment
import com.jaltevio.topic.ui.TeaserListView
import com.jaltevio.topic.ui.homefeed.HomeFeedFragment
import com.jaltevio.topic.ui.topic.TopicFragment
import navigation.Destination
import navigation.NavigationEvent
import signin.SignInClient

/**
 * The launcher: the Home and Premium tabs, and the router every screen hands its navigation to.
 */
class MainActivity : AppCompatActivity(), TeaserListView {

    private val graph get() = NewsApplication.graph
    /**
     * One pool, handed to teaser lists through recycledViewPool, so lists on different screens
     * reuse each other's holders.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val tabs = findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // Returning true marks the tapped tab as selected.
        tabs.setOnItemSelectedListener { item ->
            showTab(item.itemId)
            true
        }
        // Runs only on first creation. After recreation the fragment manager restores the screens,
        // and handling the intent again would push them twice.
        if (savedInstanceState == null) {
            showTab(R.id.tab_home)
            openShortcut(intent)
            openLink(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openShortcut(intent)
        openLink(intent)
    }

    override fun recycledViewPool(): RecyclerView.RecycledViewPool = viewPool

    fun navigate(destination: Destination) {
        when (destination) {
            is Destination.Article -> openArticle(destination.article, destination.redirectToComments)
            is Destination.Topic -> openTopic(destination.key, destination.name)
            is Destination.Subscribe -> subscribe(destination.trigger.name)
            is Destination.Login -> login(destination.origin.name)
        }
    }

    fun navigate(directions: NavDirections) {
        when (directions.actionId) {
            // Manage subscriptions opens the store's management page. Any other action id's
            // resource entry name becomes the product passed to subscribe.
            navigation.R.id.actionManageSubscriptions -> openUrl(graph.billing.managementUri())
            else -> subscribe(resources.getResourceEntryName(directions.actionId))
        }
    }

    fun dispatch(event: NavigationEvent) {
        when (event) {
            is NavigationEvent.OpenTopic -> openTopic(event.topicKey, event.topicName)
            is NavigationEvent.OpenTrigger -> subscribe(event.trigger.name)
        }
    }

    /** A tab screen that dismisses itself gives way to the Home tab. */
    fun dismiss() {
        // Changing the selection runs the tab listener set in onCreate, which shows Home.
        findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.tab_home
    }

    fun openUrl(uri: Uri) {
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    private fun openShortcut(intent: Intent) {
        // Only shortcut intents that carry a topic key open a topic; a missing name becomes empty.
        if (!ShortcutsManager.isShortcutIntent(intent)) return
        val key = intent.getStringExtra(EXTRA_TOPIC_KEY) ?: return
        openTopic(key, intent.getStringExtra(EXTRA_TOPIC_NAME).orEmpty())
    }

    /** A link that opened the app shows its article screen. */
    private fun openLink(intent: Intent) {
        if (intent.action != Intent.ACTION_VIEW) return
        // The whole link string goes to the article screen; an intent with no data opens nothing.
        showScreen(ArticleFragment.newInstance(intent.dataString ?: return))
    }

    private fun showTab(tabId: Int) {
        val fragment = if (tabId == R.id.tab_premium) premiumFragment() else homeFragment()
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so Back from a tab never
        // returns to screens opened under another tab.
        supportFragmentManager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // Replacing keeps a single tab fragment in the container.
        supportFragmentManager.beginTransaction().replace(R.id.main_container, fragment, TAB_TAG).commit()
    }

    private fun showScreen(fragment: Fragment) {
        // Pushed, so Back brings back what was shown before.
        supportFragmentManager.beginTransaction()
            .replace(R.id.main_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    private fun homeFragment(): Fragment = HomeFeedFragment()

    private fun premiumFragment(): Fragment = PremiumFragment()

    private fun openArticle(article: ArticleUi, redirectToComments: Boolean) = showScreen(ArticleFragment.newInstance(article))

    private fun openTopic(key: String, name: String) = showScreen(TopicFragment.newInstance(key, name))

    /** The store's purchase flow; nothing can be bought here, so it always ends unpaid. */
    private fun subscribe(product: String) {
        graph.billing.launchPurchaseFlow(product)
        showMessage(getString(R.string.subscription_not_completed))
    }

    private fun login(origin: String) {
        // The sign-in result is cast to Refused, and its reason is shown.
        val result = graph.signIn.signIn(origin) as SignInClient.Result.Refused
        showMessage(result.reason)
    }

    private fun showMessage(message: String) {
        // A long snackbar over the main container.
        Snackbar.make(findViewById<View>(R.id.main_container), message, Snackbar.LENGTH_LONG).show()
    }

    companion object {
        /**
         * Extra names that a shortcut intent carries its topic key and name under.
         */
        const val EXTRA_TOPIC_KEY = "topicKey"
        const val EXTRA_TOPIC_NAME = "topicName"
        private const val TAB_TAG = "tab"
    }
}
