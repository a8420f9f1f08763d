/*
 * Hosts the article screen. It lists the article's blocks through ArticleContentAdapter and builds
 * an ArticleWrapperStore that owns the state. It renders the store's events: progress bar, scrim,
 * errors and navigation. Taps in the adapter, links in paragraphs and an opening link all reach
 * the store: links through linkClicked, and block events through onDetailEvent. The arguments
 * decide whether it opens a known article or follows a link.
 */
package com.jaltevio.article.ui.detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.ArticleAnalyticsRepository
import app.content.api.TopicRepository
import app.network.DomainChecker
import app.theme.ThemeHelper
import article.detail.holder.ArticleContentAdapter
import com.google.android.material.snackbar.Snackbar
import com.jaltevio.R
import com.jaltevio.article.di.ArticleEntryPoint
import com.jaltevio.article.ui.wrapper.ArticleWrapperDeepLinkDelegateImpl
import com.jaltevio.article.ui.wrapper.ArticleWrapperDelegateImpl
import com.jaltevio.article.ui.wrapper.ArticleWrapperEvent
import com.jaltevio.article.ui.wrapper.ArticleWrapperStore
import com.jaltevio.data.news.repository.ArticleRepositoryImpl
import com.jaltevio.data.settings.SettingsRepository
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.Topic
import com.jaltevio.sharedui.BaseFragment
import kotlinx.coroutines.launch
import navigation.Destination
import network.NetworkChecker
import rx.Subscription
import support.initializeView
import teaser.config.TeaserData
import javax.inject.Inject

/**
 * The article screen: the article's blocks in a list, under a bar with the article's topic.
 */
class ArticleFragment : BaseFragment(R.layout.fragment_article), ArticleWrapperStore.ArticleWrapperView {

    /**
     * Filled by injection and first read in onViewCreated.
     */
    @Inject lateinit var entryPoint: ArticleEntryPoint
    @Inject lateinit var articleRepository: ArticleRepositoryImpl
    @Inject lateinit var topicRepository: TopicRepository
    @Inject lateinit var settings: SettingsRepository
    @Inject lateinit var flavorConfig: TeaserData
    @Inject lateinit var networkChecker: NetworkChecker
    @Inject lateinit var domainChecker: DomainChecker
    @Inject lateinit var articleAnalyticsRepository: ArticleAnalyticsRepository

    /**
     * Built in onViewCreated, after the adapter that refers to it.
     */
    private lateinit var store: ArticleWrapperStore
    private lateinit var adapter: ArticleContentAdapter
    /**
     * Held only between onStart and onStop.
     */
    private var linkSubscription: Subscription? = null

    init {
        initializeView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The link lambda reads store only when a link is tapped, so it is fine that store is
        // assigned a few lines later.
        adapter = ArticleContentAdapter(
            requireContext(), entryPoint, settings, flavorConfig, networkChecker, domainChecker
        ) { url -> store.linkClicked(url) }
        view.findViewById<RecyclerView>(R.id.rvArticle).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ArticleFragment.adapter
        }
        // The view lifecycle scope bounds the store's request collection and launches, so they end
        // when the view is destroyed.
        val scope = viewLifecycleOwner.lifecycleScope
        store = ArticleWrapperStore(
            ArticleWrapperDelegateImpl(entryPoint.uiDispatcher(), entryPoint.ioDispatcher(), networkChecker, topicRepository, flavorConfig, articleAnalyticsRepository),
            ArticleWrapperDeepLinkDelegateImpl(entryPoint.uiDispatcher(), entryPoint.ioDispatcher(), networkChecker, articleRepository, articleAnalyticsRepository),
            articleRepository,
            articleRepository.requestEvents,
            domainChecker,
            entryPoint.ioDispatcher(),
            scope,
            ThemeHelper.isDarkTheme(requireContext()),
            resources.getBoolean(R.bool.isScrimEnabledForFlavor),
            this
        )
        // Adapter events reach the store, which drops them while it has no article.
        adapter.clicks.subscribe(store::onDetailEvent)
        val arguments = requireArguments()
        val link = arguments.getString(ARG_LINK)
        // the app config names the app's own domain, which tells article links from others
        scope.launch {
            // Runs before the link is handled; the link is treated as having opened this screen,
            // so the linked article is shown here.
            settings.refreshSettings(false)
            link?.let { store.linkClicked(it, opened = true) }
        }
        // A link screen skips open and waits for the link's outcome. A missing id or URL becomes
        // an empty string.
        if (link == null) store.open(arguments.getString(ARG_ID).orEmpty(), arguments.getString(ARG_URL).orEmpty())
    }

    override fun onStart() {
        super.onStart()
        // Link movement is one shared object, so only a started screen listens, and taps reach the
        // screen in front.
        linkSubscription = entryPoint.linkMovementMethod().links.subscribe { url -> store.linkClicked(url) }
    }

    override fun onStop() {
        // Unsubscribes before super so no link reaches a stopped screen.
        linkSubscription?.unsubscribe()
        super.onStop()
    }

    override fun render(event: ArticleWrapperEvent) {
        // Events that arrive after the view is destroyed are dropped.
        val view = view ?: return
        when (event) {
            // The self and other loading states show the same progress bar, and both show states
            // hide it.
            ArticleWrapperEvent.ShowSelfLoading, ArticleWrapperEvent.ShowOtherLoading ->
                view.findViewById<View>(R.id.pbArticle).visibility = View.VISIBLE
            ArticleWrapperEvent.ShowSelf, ArticleWrapperEvent.ShowOther ->
                view.findViewById<View>(R.id.pbArticle).visibility = View.GONE
            is ArticleWrapperEvent.ArticleLoaded -> navigate(Destination.Article(event.article, false, 0))
            is ArticleWrapperEvent.ExternalLink -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)))
            is ArticleWrapperEvent.ShowError -> Snackbar.make(view, event.message.text, Snackbar.LENGTH_LONG).show()
            is ArticleWrapperEvent.ScrimUpdated ->
                view.findViewById<View>(R.id.vArticleScrim).visibility = if (event.visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Each call resubmits the whole article, first the stored version, then the full one.
     */
    override fun showArticle(article: ArticleUi) = adapter.submit(article)

    override fun showTopic(topic: Topic) {
        view?.findViewById<TextView>(R.id.lblArticleTopic)?.text = topic.name
    }

    override fun goTo(destination: Destination) = navigate(destination)

    override fun share(intent: Intent) = startActivity(intent)

    companion object {
        private const val ARG_ID = "articleId"
        private const val ARG_URL = "articleUrl"
        private const val ARG_LINK = "link"

        /** The screen of the article; it shows the stored article, then asks for the full one. */
        fun newInstance(article: ArticleUi) = ArticleFragment().apply {
            // Only id and URL are stored, so the store loads the article again through the
            // repository.
            arguments = bundleOf(ARG_ID to article.id, ARG_URL to article.url)
        }

        /** The screen opened by a link: it loads the linked article itself. */
        fun newInstance(link: String) = ArticleFragment().apply { arguments = bundleOf(ARG_LINK to link) }
    }
}
