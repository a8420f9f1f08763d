/*
 * Shows one topic's articles as a grid of teaser cards. onViewCreated builds a TeaserListAdapter
 * and a GridLayoutManager, wires the adapter's click flows to navigation or saving, and starts a
 * load. load refreshes the topic on the IO dispatcher, reads its articles and submits them, or
 * shows the error view, whose refresh reloads with force. The adapter's current list is the only
 * copy of the rows, and toggleSaved rebuilds it from there. The topic's key and title come from
 * the arguments newInstance sets.
 */
package com.jaltevio.topic.ui.topic

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content.api.AppSettings
import app.content.api.TopicRepository
import com.jaltevio.data.news.repository.ArticleRepositoryImpl
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.sharedui.BaseFragment
import com.jaltevio.sharedui.view.GeneralErrorView
import com.jaltevio.teaser.model.TeaserAdapterClick
import com.jaltevio.teaser.model.TeaserListItem
import com.jaltevio.topic.R
import device.DeviceConfig
import helpers.SnackbarUtils
import image.ImageRatioResolver
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.Destination
import network.NetworkChecker
import support.initializeView
import teaser.config.TeaserData
import teaserlist.TeaserCardBinder
import teaserlist.TeaserListAdapter
import teaserlist.TeaserListCallbacks
import time.TimeFormatter

/**
 * One topic's teasers, in the home feed's TeaserListAdapter: a card opens its article, its
 * comments open the article at the comments, its tag opens that topic and its button saves it.
 */
class TopicFragment : BaseFragment(R.layout.fragment_topic) {

    /**
     * The injected fields are lateinit and must be set before onViewCreated runs; reading one
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var topicRepository: TopicRepository

    @Inject
    lateinit var articleRepository: ArticleRepositoryImpl

    @Inject
    lateinit var imageRatioResolver: ImageRatioResolver

    @Inject
    lateinit var flavorConfig: TeaserData

    @Inject
    lateinit var settings: AppSettings

    @Inject
    lateinit var timeFormatter: TimeFormatter

    @Inject
    lateinit var deviceConfig: DeviceConfig

    @Inject
    lateinit var networkChecker: NetworkChecker

    /**
     * adapter and errorView are set in onViewCreated, which must run before load or toggleSaved.
     */
    private lateinit var adapter: TeaserListAdapter
    private lateinit var errorView: GeneralErrorView

    init {
        initializeView(this)
    }

    /**
     * Empty when the key argument is missing; requireArguments throws when no arguments were set
     * at all.
     */
    private val topicKey: String get() = requireArguments().getString(ARG_KEY).orEmpty()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.lblTopicTitle).text = requireArguments().getString(ARG_NAME)
        errorView = view.findViewById(R.id.errorTopic)
        // One span count serves both the card binder and the grid, so the span sizes the binder
        // reports add up against the grid's width.
        val spanCount = resources.getInteger(R.integer.teaser_list_span_count)
        val callbacks = object : TeaserListCallbacks {
            override fun spanCount(): Int = spanCount
            override fun isTablet(): Boolean = deviceConfig.isTablet
            override fun teaserOptionEnabled(): Boolean = settings.isTeaserOptionEnabled()
            override fun timestampFormatter(): (Long) -> String = { timeFormatter.format(it) }
            override fun largeTeaserSpanSize(): Int = resources.getInteger(R.integer.teaser_list_span_size_large_teaser)
            override fun smallTeaserSpanSize(): Int = resources.getInteger(R.integer.teaser_list_span_size_small_teaser)
            // Returned as a lambda, so the binder checks attachment each time it calls it rather
            // than once here.
            override fun screenAttached(): () -> Boolean = { isAdded }
        }
        val placeholder = AppCompatResources.getDrawable(requireContext(), flavorConfig.placeholder)!!
        adapter = TeaserListAdapter(
            TeaserCardBinder(callbacks, imageRatioResolver, placeholder),
            viewLifecycleOwner,
            settings.isDarkMode()
        )
        view.findViewById<RecyclerView>(R.id.rvTopic).also { list ->
            list.layoutManager = GridLayoutManager(context, spanCount).apply {
                // Each row's width in spans follows from the kind of row at that position.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int = adapter.spanSizeFor(adapter.itemAt(position))
                }
            }
            list.adapter = adapter
        }
        // Collected in the view's lifecycle scope, so these collectors end with the view and start
        // afresh with a new one.
        val scope = viewLifecycleOwner.lifecycleScope
        // Destination.Article's second value is false here and true for comments; the clicked
        // position goes along in both.
        adapter.clicks().onEach { click -> articleAt(click)?.let { navigate(Destination.Article(it, false, click.position)) } }.launchIn(scope)
        adapter.commentsClicks().onEach { click -> articleAt(click)?.let { navigate(Destination.Article(it, true, click.position)) } }.launchIn(scope)
        adapter.savedArticleClicks().onEach { click -> articleAt(click)?.let { toggleSaved(it) } }.launchIn(scope)
        // Only the article's first tag is opened; an article without tags does nothing.
        adapter.tagClicks().onEach { click ->
            articleAt(click)?.tags?.firstOrNull()?.let { navigate(Destination.Topic(it.key, it.name)) }
        }.launchIn(scope)
        errorView.setOnRefreshListener(object : GeneralErrorView.RefreshListener {
            override fun onRefresh() = load(force = true)
        })
        // The first load is unforced; only the error view's refresh forces one.
        load(force = false)
    }

    /**
     * A negative position, or a row that is not an Article, gives null, and the click does
     * nothing.
     */
    private fun articleAt(click: TeaserAdapterClick): ArticleUi? =
        if (click.position < 0) null else (adapter.itemAt(click.position) as? TeaserListItem.Article)?.article

    private fun load(force: Boolean) {
        // Puts the error view into one of its own states before each attempt; on failure, the
        // state chosen depends on whether the device is online.
        errorView.setErrorType(0)
        viewLifecycleOwner.lifecycleScope.launch {
            // The refresh and the read run in one IO block, so a failed refresh skips the read and
            // leaves the adapter's previous list on screen.
            val articles = runCatching {
                withContext(Dispatchers.IO) {
                    topicRepository.refreshTopic(topicKey, force)
                    articleRepository.getArticlesByTopic(topicKey)
                }
            }
            articles.onSuccess { list ->
                errorView.setErrorType(-1)
                // Articles are numbered from 1 in list order.
                adapter.submitList(list.mapIndexed { index, article -> TeaserListItem.Article(article, index + 1) })
            }.onFailure {
                errorView.setErrorType(if (networkChecker.isOnline()) 2 else 1)
            }
        }
    }

    private fun toggleSaved(article: ArticleUi) {
        // Flips the state the tapped row showed.
        val saved = !article.isSaved
        articleRepository.setSaved(article.id, saved)
        // Every row is an Article because load submits only Articles, and the cast relies on that;
        // only the row with the article's id changes.
        adapter.submitList((0 until adapter.itemCount).map { position ->
            val item = adapter.itemAt(position) as TeaserListItem.Article
            if (item.article.id == article.id) item.copy(article = item.article.copy(isSaved = saved)) else item
        })
        // The message follows the new state: added to or removed from saved articles.
        val message = if (saved) R.string.teaser_list_saved_articles else R.string.teaser_list_removed_from_saved_articles
        SnackbarUtils.show(requireView(), getString(message))
    }

    companion object {
        private const val ARG_KEY = "topicKey"
        private const val ARG_NAME = "topicName"

        /**
         * The key and name are stored as fragment arguments, which Android keeps across
         * recreation.
         */
        fun newInstance(key: String, name: String): TopicFragment =
            TopicFragment().apply { arguments = bundleOf(ARG_KEY to key, ARG_NAME to name) }
    }
}
