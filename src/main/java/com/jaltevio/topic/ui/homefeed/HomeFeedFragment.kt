/*
 * Shows the home feed as a grid of teasers under a collapsing app bar, and connects that screen to
 * HomeFeedViewModel in an MVI style. onViewCreated binds the view model, which delivers
 * HomeFeedState to renderModel and observes the HomeFeedEvent values that every click, refresh and
 * lifecycle callback pushes through eventSubject. Navigation and snackbars arrive separately
 * through handleSideEffect. The list position and the app bar offset and range are written to the
 * activity-scoped HomeFeedScrollViewModel in onStop and read back on the next successful render.
 * renderModel does nothing until setupRecyclerView has created the adapter.
 */
package com.jaltevio.topic.ui.homefeed

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import com.google.android.material.appbar.AppBarLayout
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.util.SubscriptionTrigger
import com.jaltevio.sharedui.BaseFragment
import com.jaltevio.sharedui.delegate.LoginDelegate
import com.jaltevio.sharedui.view.GeneralErrorView
import com.jaltevio.teaser.model.TeaserAdapterClick
import com.jaltevio.teaser.model.TeaserArticleClick
import com.jaltevio.teaser.model.TeaserListItem
import com.jaltevio.teaser.model.TopicAdapterClick
import com.jaltevio.topic.R
import com.jaltevio.topic.databinding.FragmentHomeFeedBinding
import com.jaltevio.topic.ui.TeaserListView
import com.jaltevio.topic.ui.homefeed.HomeFeedStore.HomeFeedSideEffect
import com.jaltevio.topic.ui.homefeed.HomeFeedStore.HomeFeedState
import com.jaltevio.topic.view.SnappedGridLayoutManager
import teaser.config.TeaserData
import designsystem.R as DesignR
import extensions.ActivityChecker
import com.jaltevio.sharednews.utils.ContextUtils
import extensions.FragmentUtils
import util.ViewUtils
import extensions.viewBinding
import helpers.SnackbarUtils
import helpers.StatusBarUtils
import image.ImageRatioResolver
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import lifecycleutils.throttle
import navigation.Destination
import network.NetworkChecker
import scroll.HomeFeedScrollViewModel
import app.content.api.AppSettings
import strings.R as StringsR
import subscription.SubscriptionRepository
import teaser.R as TeaserR
import teaserlist.TeaserCardBinder
import teaserlist.TeaserItemBinder
import teaserlist.TeaserListAdapter
import teaserlist.TeaserListCallbacks
import app.theme.ThemeHelper
import time.TimeFormatter
import mvi.EventSource
import mvi.ModelRenderer
import rx.EventObserver
import rx.Subscription
import subject.EventSubject
import subject.createEventSubject
import support.initializeView
import timber.log.Timber

class HomeFeedFragment :
    BaseFragment(R.layout.fragment_home_feed),
    ModelRenderer<HomeFeedState>,
    EventSource<HomeFeedEvent> {

    @Inject
    lateinit var networkChecker: NetworkChecker

    @Inject
    lateinit var flavorConfig: TeaserData

    @Inject
    lateinit var timeFormatter: TimeFormatter

    @Inject
    lateinit var imageRatioResolver: ImageRatioResolver

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var subscriptionRepository: SubscriptionRepository

    @Inject
    lateinit var homeFeedViewModelFactory: HomeFeedViewModelFactory

    @Inject
    lateinit var settings: AppSettings

    /**
     * Scroll target from saved instance state or from the fragment result listener;
     * restoreScrollPosition consumes it only when it is above 0, then clears it.
     */
    private var savedScrollPosition: Int? = null
    /**
     * Last vertical offset reported by the app bar: 0 when fully expanded, down to minus the total
     * scroll range when collapsed. It filters out repeated offset callbacks and is saved in
     * onStop.
     */
    private var appBarOffset = 0
    /**
     * Negative scroll range (for example -300) that matches the sign of appBarOffset, so that
     * calculateToolbarPercent gives 0 at full collapse.
     */
    private var appBarRange = 0
    /**
     * Base sizes measured by the first global layout listener while the fragment is alive; they
     * stay 0 until then, and applyHeaderColors scales from them.
     */
    private var logoHeight = 0
    private var titleWidth = 0
    private var spinnerDropdownOffset = 0

    private lateinit var teaserListAdapter: TeaserListAdapter
    private lateinit var teaserItemBinder: TeaserItemBinder
    private val loginDelegate = LoginDelegate()
    /**
     * Built from the injected factory, so it must not be read before injection has filled
     * homeFeedViewModelFactory and subscriptionRepository.
     */
    private val viewModel: HomeFeedViewModel by viewModels {
        HomeFeedViewModel.provideFactory(homeFeedViewModelFactory, subscriptionRepository)
    }
    private val binding by viewBinding(FragmentHomeFeedBinding::bind)
    /**
     * Scoped to the activity, so the values saved in onStop outlive this fragment's view and are
     * read again after it is recreated.
     */
    private val scrollViewModel: HomeFeedScrollViewModel by activityViewModels()

    /**
     * Each resource value is read once, on first access, which needs the fragment to be attached.
     */
    private val spanCountProvider by lazy { resources.getInteger(TeaserR.integer.teaser_list_span_count) }
    private val largeSpanSizeProvider by lazy { resources.getInteger(TeaserR.integer.teaser_list_span_size_large_teaser) }
    private val smallSpanSizeProvider by lazy { resources.getInteger(TeaserR.integer.teaser_list_span_size_small_teaser) }
    private val isTabletProvider by lazy { resources.getBoolean(DesignR.bool.is_tablet) }

    private val eventSubject: EventSubject<HomeFeedEvent>

    init {
        initializeView(this)
        // Created in the initializer, so observeEvents can subscribe before any view exists.
        eventSubject = createEventSubject()
    }

    /**
     * Keeps only topic rows, in list order, as (id, name) pairs; setupTopicSpinner then uses each
     * id as the list position to scroll to.
     */
    private fun buildSpinnerItems(items: List<TeaserListItem>): List<Pair<Int, String>> {
        return items
            .filterIsInstance<TeaserListItem.Topic>()
            .map { it.id to it.name }
    }

    private fun isActivityGone(activity: Activity?): Boolean {
        return activity == null || activity.isFinishing
    }

    private fun isViewReady(): Boolean {
        // The adapter exists only after setupRecyclerView has run, and onViewCreated skips that
        // call when the activity is gone.
        return ::teaserListAdapter.isInitialized && !isActivityGone(activity) && view != null
    }

    private fun registerScrollPositionListener() {
        // Listens on the activity's fragment manager under a fixed request key, tied to the view
        // lifecycle; a later registration under the same key replaces this one. When the bundle
        // lacks the position, the current value is kept, or 0 if there is none.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "homeFeedScrollPositionRequest",
            viewLifecycleOwner
        ) { _, bundle ->
            savedScrollPosition = bundle.getInt(
                "homeFeedScrollPosition",
                savedScrollPosition ?: 0
            )
        }
    }

    private fun toArticleClick(click: TeaserAdapterClick): TeaserArticleClick {
        // getArticleAt throws if the clicked row is not an article, so only article clicks should
        // reach this method.
        val ui = getArticleAt(click.position)
        val listPosition = teaserListAdapter.indexOf(click.position)
        return TeaserArticleClick.create(click, listPosition, ui)
    }

    private fun calculateHeaderScale(expandedPercent: Int): Int {
        // Header scale is a percentage from 100% of original size, down to 70% when fully collapsed
        return (70 + ((expandedPercent / 100.0) * 30)).roundToInt()
    }

    private fun notifyTeaserChanged(originalPosition: Int) {
        // Maps the caller's original position to the current adapter position; the null payload
        // asks for a full rebind of that row.
        val notifyPosition = teaserListAdapter.positionOf(originalPosition)
        teaserListAdapter.notifyItemChanged(notifyPosition, null)
    }

    private fun openArticle(teaserArticleClick: TeaserArticleClick, redirectToComments: Boolean) {
        if (isActivityGone(activity)) return

        val articlePosition = teaserListAdapter.positionOf(teaserArticleClick.originalPosition)

        navigate(
            Destination.Article(
                article = teaserArticleClick.article,
                redirectToComments = redirectToComments,
                originalPosition = articlePosition
            )
        )
    }

    private fun openTopic(key: String, name: String, position: Int) {
        navigate(Destination.Topic(key, name, position))
    }

    private fun openSubscription(trigger: SubscriptionTrigger) {
        navigate(Destination.Subscribe(trigger))
    }

    private fun openTag(key: String, name: String) {
        if (isActivityGone(activity)) return
        navigate(Destination.Topic(key, name))
    }

    private fun restoreAppBarState() {
        // Both values come from onStop; the early returns also keep a zero range from reaching the
        // division in calculateToolbarPercent.
        val appOffset = scrollViewModel.appBarOffsetState() ?: return
        val scrollRange = scrollViewModel.appBarRangeState() ?: return
        if (scrollRange == 0) return

        applyHeaderColors(appOffset, scrollRange)
        // Collapses the bar only when the saved offset equals the saved range, both negative, i.e.
        // when it was fully collapsed.
        binding.homeFeedToolbar.appbarHomeFeed.setExpanded(scrollViewModel.appBarOffsetState() != scrollRange)
        appBarOffset = appOffset
        appBarRange = scrollRange
        // The offset is cleared so that later renders do not apply it again; the range is left in
        // place.
        scrollViewModel.setAppBarOffset(null)
    }

    private fun restoreScrollPosition() {
        val position = savedScrollPosition ?: return
        if (binding.rvHomeFeed.layoutManager == null) return

        // Posted so that the scroll runs after pending layout. A position of 0 is neither scrolled
        // to nor cleared.
        binding.rvHomeFeed.post {
            if (view != null && position > 0) {
                binding.rvHomeFeed.smoothScrollToPosition(position)
                savedScrollPosition = null
            }
        }
    }

    private fun submitTeasers(newData: List<TeaserListItem>, topicsNumber: Int) {
        // The list is submitted first so that the restored scroll position below has rows to land
        // on.
        teaserListAdapter.submitList(newData)
        scrollViewModel.scrollPosition()?.let {
            Timber.d("#restoring home feed scroll position: $it")
            binding.rvHomeFeed.scrollToPosition(it)
            // Cleared after use so the position from onStop is applied once.
            scrollViewModel.setScrollPosition(null)
        }
        binding.srlHomeFeedFragment.isRefreshing = false
        // Spinner, label listener and app bar state are all rebuilt from the same item list and
        // topic count on each successful render.
        setupTopicSpinner(buildSpinnerItems(newData), topicsNumber)
        setupLabelScrollListener(buildLabelMap(newData), topicsNumber)
        restoreAppBarState()
    }

    private fun setupListAdapter() {
        // The callbacks object reads its values lazily, so resource and settings lookups happen
        // when the binder asks for them.
        val callbacks = createTeaserCallbacks()
        val placeholder = AppCompatResources.getDrawable(
            requireContext(),
            flavorConfig.placeholder
        )!!
        val teaserItemBinder = TeaserCardBinder(callbacks, imageRatioResolver, placeholder)
        this.teaserItemBinder = teaserItemBinder
        val adapter = TeaserListAdapter(teaserItemBinder, viewLifecycleOwner, settings.isDarkMode())
        teaserListAdapter = adapter

        // Each click stream is collected in the view lifecycle scope, so collection stops when the
        // view is destroyed. The four article streams drop invalid clicks before building a
        // TeaserArticleClick.
        adapter.clicks().onEach { click ->
            if (click.isValidClick()) {
                emitEvent(HomeFeedEvent.Teaser(toArticleClick(click)))
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        adapter.commentsClicks().onEach { click ->
            if (click.isValidClick()) {
                emitEvent(HomeFeedEvent.Comments(toArticleClick(click)))
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        adapter.savedArticleClicks().onEach { click ->
            if (click.isValidClick()) {
                emitEvent(HomeFeedEvent.ToggleSaved(toArticleClick(click)))
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        adapter.tagClicks().onEach { click ->
            if (click.isValidClick()) {
                emitEvent(HomeFeedEvent.Tag(toArticleClick(click)))
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Topic and retry clicks skip the isValidClick check and are forwarded as they are.
        adapter.topicClicks().onEach { topic ->
            emitEvent(HomeFeedEvent.Topic(topic.key, topic.name, topic.position))
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        adapter.retryClicks().onEach {
            emitEvent(HomeFeedEvent.Retry)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        (binding.rvHomeFeed.itemAnimator as SimpleItemAnimator).apply {
            // With change animations off, notifyItemChanged rebinds a row in place without a
            // crossfade.
            supportsChangeAnimations = false
        }
        binding.rvHomeFeed.adapter = teaserListAdapter
    }

    private fun setupLabelScrollListener(labelsByPosition: Map<Int, Pair<String, String>>, topicsNumber: Int) {
        // When there are no more labels than topics, every scroll listener on the list is removed
        // before the new one is added.
        if (labelsByPosition.size <= topicsNumber) {
            binding.rvHomeFeed.clearOnScrollListeners()
        }
        binding.rvHomeFeed.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Keys follow the insertion order of buildLabelMap, which is list order, and
            // findTopicIndex relies on that order.
            private val topicPositions = labelsByPosition.keys.toList()

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = binding.rvHomeFeed.layoutManager as LinearLayoutManager
                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                // For example, with topic positions [0, 5, 12] and first visible item 7, the
                // reversed search finds 5; at item 5 itself it finds 0, because the comparison is
                // strict.
                val topicPosition = findTopicIndex(firstVisiblePosition, topicPositions)
                // findTopicIndex falls back to 0; if 0 is not a topic position, the lookup is null
                // and nothing changes.
                val label = labelsByPosition[topicPosition] ?: return
                val topicName = label.first
                // Comparing against the current text keeps the views and TopicScrolled events from
                // repeating while scrolling stays within one topic.
                if (binding.homeFeedToolbar.lblTopicName.text != topicName) {
                    if (topicPosition != 0) {
                        binding.homeFeedToolbar.lblTopicName.text = topicName
                        ViewUtils.hide(binding.homeFeedToolbar.ivLogo)
                        ViewUtils.show(binding.homeFeedToolbar.lblTopicName)
                        // Emits the label, the second value of the pair, not the displayed name.
                        emitEvent(HomeFeedEvent.TopicScrolled(label.second))
                    } else {
                        binding.homeFeedToolbar.lblTopicName.text = ""
                        ViewUtils.show(binding.homeFeedToolbar.ivLogo)
                        ViewUtils.hide(binding.homeFeedToolbar.lblTopicName)
                    }
                }
            }
        })
    }

    private fun applyStatusBarStyle() {
        // Uses a transparent status bar; the last argument is true when the activity theme is not
        // dark.
        StatusBarUtils.setStyle(requireActivity(), android.R.color.transparent, !ThemeHelper.isDarkTheme(requireActivity()))
    }

    private fun setupAppBarListener() {
        binding.homeFeedToolbar.appbarHomeFeed.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                if (verticalOffset != appBarOffset) {
                    appBarOffset = verticalOffset
                    // The range is negated to match the sign of verticalOffset. A range of 0 means
                    // the bar is not laid out yet, so the saved range is used instead.
                    val max = binding.homeFeedToolbar.appbarHomeFeed.totalScrollRange * -1
                    val calcScrollRange = if (max == 0) scrollViewModel.appBarRangeState() else max
                    // Skip until a non-zero scroll range is known
                    if (calcScrollRange != null && calcScrollRange != 0) {
                        appBarRange = calcScrollRange
                        applyHeaderColors(verticalOffset, calcScrollRange)
                    }
                }
            }
        )
    }

    private fun setupLayoutListeners() {
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (FragmentUtils.isAlive(this@HomeFeedFragment)) {
                    // Measure only once on first render
                    logoHeight = binding.homeFeedToolbar.ivLogo.height
                    titleWidth = binding.homeFeedToolbar.lblHomeFeedTitle.width
                    spinnerDropdownOffset = binding.homeFeedToolbar.spinnerTopic.height
                    // Doubles the header height for the app bar; the listener removes itself only
                    // after a pass in which the fragment was alive.
                    binding.homeFeedToolbar.appbarHomeFeed.layoutParams.height =
                        binding.homeFeedToolbar.vHeader.height * 2
                    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })

        // Show the appbar once its height differs from the header plus status bar height
        binding.homeFeedToolbar.appbarHomeFeed.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (FragmentUtils.isAlive(this@HomeFeedFragment)) {
                    val appbarHeight = binding.homeFeedToolbar.appbarHomeFeed.height
                    val toolbarHeight = binding.homeFeedToolbar.vHeader.height + StatusBarUtils.height(requireContext())
                    // This check runs on every layout of the app bar until the heights differ;
                    // only then is the listener removed.
                    if (appbarHeight != toolbarHeight) {
                        ViewUtils.show(binding.homeFeedToolbar.appbarHomeFeed)
                        binding.homeFeedToolbar.appbarHomeFeed.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            }
        })
    }

    private fun setupTopicSpinner(spinnerItems: List<Pair<Int, String>>, topicsNumber: Int) {
        // Built once, and only when the spinner has exactly one entry per topic; later renders
        // leave the existing adapter unchanged.
        if (binding.homeFeedToolbar.spinnerTopic.adapter == null && spinnerItems.size == topicsNumber) {
            val adapter = ArrayAdapter(requireActivity(), R.layout.view_home_feed_spinner_item, spinnerItems.map { it.second })
            adapter.setDropDownViewResource(R.layout.view_home_feed_spinner_drop_down_text)
            val topicIds = spinnerItems.map { it.first }
            binding.homeFeedToolbar.spinnerTopic.adapter = adapter
            // For dropdown to appear beneath the spinner within the appbar
            val offset = spinnerDropdownOffset + requireContext().resources.getDimension(DesignR.dimen.viewMarginSmall)
            binding.homeFeedToolbar.spinnerTopic.dropDownVerticalOffset = offset.toInt()
            binding.homeFeedToolbar.spinnerTopic.setSelection(Int.MIN_VALUE, false)
            binding.homeFeedToolbar.spinnerTopic.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The topic id is used directly as the adapter position to scroll to.
                    binding.rvHomeFeed.scrollToPosition(topicIds[position])
                }

                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
            }
        }
    }

    private fun setupRecyclerView(activity: Activity?) {
        // The adapter is created before the layout manager, because the span lookup reads
        // teaserListAdapter.
        setupListAdapter()
        setupLayoutListeners()
        setupAppBarListener()

        val layoutManager = createLayoutManager(activity)
        binding.rvHomeFeed.layoutManager = layoutManager
        // The host activity must implement TeaserListView. When it supplies a shared pool,
        // recycleChildrenOnDetach returns rows to that pool when the list is detached.
        val pool = (activity as TeaserListView).recycledViewPool()
        if (pool != null) {
            binding.rvHomeFeed.setRecycledViewPool(pool)
            layoutManager.recycleChildrenOnDetach = true
        }

        // Swipe-to-refresh and the error view's refresh both emit the same Refresh event.
        binding.srlHomeFeedFragment.setOnRefreshListener {
            emitEvent(HomeFeedEvent.Refresh)
        }
        binding.errorView.setOnRefreshListener(object : GeneralErrorView.RefreshListener {
            override fun onRefresh() {
                emitEvent(HomeFeedEvent.Refresh)
            }
        })
    }

    private fun createLayoutManager(activity: Activity?): GridLayoutManager {
        val layoutManager: GridLayoutManager = SnappedGridLayoutManager(activity, spanCountProvider)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Full-width rows take the span size the adapter gives for their item; every other
                // row, and every row once the activity is gone, takes one span.
                if (!isActivityGone(this@HomeFeedFragment.activity)) {
                    if (teaserListAdapter.isFullWidth(position)) {
                        return teaserListAdapter.spanSizeFor(teaserListAdapter.itemAt(position))
                    }
                }
                return 1
            }
        }
        return layoutManager
    }

    private fun showErrorState(type: Int) {
        // Only the swipe container is hidden here; renderModel shows the error scroll view after
        // this call.
        binding.srlHomeFeedFragment.visibility = View.GONE
        binding.errorView.setErrorType(type)
    }

    private fun showContent() {
        // Error type -1 is set when content is shown; renderModel uses 0 while loading, and 1 or 2
        // for errors, depending on connectivity.
        binding.errorView.setErrorType(-1)
        ViewUtils.hide(binding.nsvHomeFeedErrorView)
        ViewUtils.show(binding.srlHomeFeedFragment)
    }

    private fun showLoadingError() {
        // Nothing is shown while the error view reports that it is loading; otherwise the message
        // depends on connectivity.
        if (isActivityGone(activity) || binding.errorView.isLoading()) return
        val errorMessage =
            if (!networkChecker.isOnline()) {
                StringsR.string.offline_text
            } else {
                R.string.snackbar_topic_loading_error
            }
        SnackbarUtils.showError(binding.root, getString(errorMessage))
    }

    private fun showSavedSnackbar(isArticleSaved: Boolean) {
        if (isActivityGone(activity)) return
        val message = if (isArticleSaved) {
            StringsR.string.teaser_list_saved_articles
        } else {
            StringsR.string.teaser_list_removed_from_saved_articles
        }
        SnackbarUtils.show(binding.root, getString(message))
    }

    private fun openLogin(origin: SsoEventOrigin) {
        navigate(Destination.Login(origin))
    }

    fun handleSideEffect(sideEffect: HomeFeedSideEffect) {
        // Any side effect not listed here is ignored.
        when (sideEffect) {
            is HomeFeedSideEffect.OpenSubscription -> openSubscription(sideEffect.trigger)
            is HomeFeedSideEffect.OpenArticleStandard -> openArticle(sideEffect.click, false)
            is HomeFeedSideEffect.OpenArticleComments -> openArticle(sideEffect.click, true)
            is HomeFeedSideEffect.RestoreArticle -> notifyTeaserChanged(sideEffect.position)
            is HomeFeedSideEffect.ShowSaved -> showSavedSnackbar(sideEffect.saved)
            is HomeFeedSideEffect.OpenTopic -> openTopic(sideEffect.key, sideEffect.name, sideEffect.position)
            is HomeFeedSideEffect.OpenTag -> openTag(sideEffect.key, sideEffect.name)
            is HomeFeedSideEffect.OpenLogin -> openLogin(sideEffect.origin)
            else -> Unit
        }
    }

    fun emitEvent(event: HomeFeedEvent) {
        // Every event goes through the one subject that observeEvents exposes.
        eventSubject.onNext(event)
    }

    private fun calculateToolbarPercent(verticalOffset: Int, scrollRange: Int): Int {
        // Convert vertical offset to a percentage where 100% is fully expanded and 0% is fully collapsed
        return (100.0 - ((100.0 / scrollRange) * verticalOffset)).roundToInt()
    }

    private fun applyHeaderColors(verticalOffset: Int, appBarRange: Int) {
        val percentage = calculateToolbarPercent(verticalOffset, appBarRange)
        // For example, 50 percent gives a scale of 0.85, so a measured logo height of 100 becomes
        // 85.
        val scale = calculateHeaderScale(percentage) / 100f
        binding.homeFeedToolbar.ivLogo.layoutParams.height = (logoHeight * scale).roundToInt()
        binding.homeFeedToolbar.ivLogo.requestLayout()
        // The fraction is 1.0 when fully expanded and 0.0 when fully collapsed. The same value
        // drives the title width and every colour blend. For example, titleWidth 200 at 50 percent
        // gives a width of 100.
        val fraction = percentage / 100f
        binding.homeFeedToolbar.lblHomeFeedTitle.layoutParams.width = (titleWidth * fraction).roundToInt()
        binding.homeFeedToolbar.lblHomeFeedTitle.requestLayout()

        // Blend header colours by the collapse percentage
        binding.homeFeedToolbar.headerBackground.backgroundTintList = ColorStateList.valueOf(
            ContextUtils.blend(
                ContextCompat.getColor(requireContext(), android.R.color.black),
                ContextCompat.getColor(requireContext(), DesignR.color.colorPrimaryOnly),
                fraction
            )
        )
        binding.homeFeedToolbar.lblHomeFeedTitle.setTextColor(
            ColorStateList.valueOf(
                ContextUtils.blend(
                    ContextCompat.getColor(requireContext(), android.R.color.white),
                    ContextCompat.getColor(requireContext(), DesignR.color.colorOnPrimaryOnly),
                    fraction
                )
            )
        )
        binding.homeFeedToolbar.ivIcon.setColorFilter(
            ContextUtils.blend(
                ContextCompat.getColor(requireContext(), android.R.color.white),
                ContextCompat.getColor(requireContext(), DesignR.color.colorOnPrimaryOnly),
                fraction
            )
        )
        binding.homeFeedToolbar.appbarHomeFeed.backgroundTintList = ColorStateList.valueOf(
            ContextUtils.blend(
                ContextCompat.getColor(requireContext(), DesignR.color.colorPrimaryOnly),
                ContextCompat.getColor(requireContext(), DesignR.color.colorPrimaryContainer),
                fraction
            )
        )
        // All five blends use the same fraction, so the header colours change together as the bar
        // moves.
        binding.homeFeedToolbar.ivLogo.setColorFilter(
            ContextUtils.blend(
                ContextCompat.getColor(requireContext(), DesignR.color.colorOnPrimaryOnly),
                ContextCompat.getColor(requireContext(), DesignR.color.colorOnSurface),
                fraction
            )
        )
    }

    private fun createTeaserCallbacks() = object : TeaserListCallbacks {
        override fun spanCount(): Int = spanCountProvider

        override fun isTablet(): Boolean = isTabletProvider

        override fun teaserOptionEnabled(): Boolean = settings.isTeaserOptionEnabled()

        override fun timestampFormatter(): (Long) -> String = { time -> timeFormatter.format(time) }

        override fun largeTeaserSpanSize(): Int = largeSpanSizeProvider

        override fun smallTeaserSpanSize(): Int = smallSpanSizeProvider

        override fun screenAttached(): () -> Boolean {
            // Returns a check on isAdded that runs each time it is called, not a value taken once.
            return { isAdded }
        }
    }

    // Last topic start position below the given item position, or 0 if there is none
    private fun findTopicIndex(input: Int, list: List<Int>): Int {
        // Reverses the list because the keys are in ascending list order, so the first match is
        // the largest position below the input.
        return list.reversed().firstOrNull { value -> value < input } ?: 0
    }

    private fun getArticleAt(position: Int): ArticleUi {
        val item = teaserListAdapter.itemAt(position)
        // Throws IllegalArgumentException when the row at that position is not an article.
        require(item is TeaserListItem.Article) { "Position $position is not an article" }
        return item.article
    }

    private fun buildLabelMap(items: List<TeaserListItem>): Map<Int, Pair<String, String>> {
        // Map topic id to the pair of topic name and topic label
        return buildMap {
            // If two topics share an id, the later one overwrites the earlier one; buildMap keeps
            // insertion order.
            items.filterIsInstance<TeaserListItem.Topic>().forEach { topic ->
                put(topic.id, topic.name to topic.label)
            }
        }
    }

    override fun renderModel(model: HomeFeedState) {
        // Renders are dropped until the adapter exists and while the activity is missing or
        // closing.
        if (!isViewReady()) return
        if (ActivityChecker.isFinishingOrDestroyed(activity)) {
            Timber.d("Activity is null, finishing or being destroyed, so stop now.")
            return
        }
        // An error takes priority over loading, and loading takes priority over the item list. An
        // empty list only shows a snackbar and leaves visibility unchanged.
        if (model.error != null) {
            Timber.e(model.error)

            if (!networkChecker.isOnline()) {
                showErrorState(1)
            } else {
                showErrorState(2)
            }
            ViewUtils.show(binding.nsvHomeFeedErrorView)
        } else if (model.isLoading) {
            binding.errorView.setErrorType(0)
            binding.srlHomeFeedFragment.visibility = View.GONE
            ViewUtils.show(binding.nsvHomeFeedErrorView)
        } else if (model.items.isNullOrEmpty()) {
            showLoadingError()
        } else {
            // A null topic list counts as zero topics.
            submitTeasers(model.items, model.topics?.size ?: 0)
            showContent()
        }
    }

    override fun onDestroyView() {
        // Detaches the layout manager, adapter and scroll listeners from the list before the view
        // goes away; the status bar is reset in every case.
        if (FragmentUtils.isAlive(this)) {
            binding.rvHomeFeed.layoutManager = null
            binding.rvHomeFeed.adapter = null
            binding.rvHomeFeed.clearOnScrollListeners()
        }
        StatusBarUtils.reset(requireActivity())
        super.onDestroyView()
    }

    override fun onPause() {
        // Pause is emitted before the superclass call.
        emitEvent(HomeFeedEvent.Pause)
        super.onPause()
    }

    override fun onResume() {
        // The status bar style and the fragment result listener are set again on every resume.
        applyStatusBarStyle()
        super.onResume()
        registerScrollPositionListener()
        // Both delayed jobs use the fragment's lifecycle scope, not the view's. Resume is sent
        // after 500 ms, and the scroll restore runs after 200 ms.
        lifecycleScope.launch {
            delay(500L)
            emitEvent(HomeFeedEvent.Resume)
        }
        lifecycleScope.launch {
            delay(200L)
            restoreScrollPosition()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A missing position is saved as 0, which restoreScrollPosition ignores.
        outState.putInt("homeFeedScrollPosition", savedScrollPosition ?: 0)
        super.onSaveInstanceState(outState)
    }

    private fun TopicAdapterClick.isValidClick(): Boolean {
        // Negative positions, such as -1, are dropped, as is any click that arrives after the
        // activity is gone or finishing.
        return position >= 0 && !isActivityGone(activity)
    }

    override fun onStop() {
        if (view != null) {
            // The first completely visible row is stored for submitTeasers; the app bar values are
            // stored even when the view is gone.
            val layoutManager = binding.rvHomeFeed.layoutManager as LinearLayoutManager
            scrollViewModel.setScrollPosition(layoutManager.findFirstCompletelyVisibleItemPosition())
        }
        scrollViewModel.setAppBarOffset(appBarOffset)
        scrollViewModel.setAppBarRange(appBarRange)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binding happens before the activity check, so the view model is connected even when view
        // setup is skipped; renderModel then returns early because the adapter does not exist.
        viewModel.bind(this, viewLifecycleOwner.essentyLifecycle().throttle(500L))
        val activity = getActivity()
        if (isActivityGone(activity)) {
            return
        }
        // A saved bundle always wins, and it gives 0 when the key is absent; without a bundle, any
        // value already held is kept.
        savedScrollPosition = savedInstanceState?.getInt("homeFeedScrollPosition") ?: savedScrollPosition
        setupRecyclerView(activity)
    }

    override fun observeEvents(observer: EventObserver<HomeFeedEvent>): Subscription {
        return eventSubject.subscribe(observer)
    }
}
