/*
 * Shows the premium tab as a grid of items built from an AppConfig and a subscription flag, and
 * turns user actions into PremiumViewEvent values. In onViewCreated the view model is bound to
 * this fragment as renderer and event source, the grid is set up, and adapter clicks start being
 * collected. renderModel either emits Dismiss or builds the item list, emits Loaded with tracking
 * pairs and submits the list. Every view event goes through the shared events subject that
 * observeEvents exposes. handleSideEffect maps PremiumEvent values to navigation, topic or intent
 * actions.
 */
package com.jaltevio.premium.ui

import adapter.ClickEvent
import adapter.PremiumAdapter
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import extensions.viewBinding
import com.jaltevio.core.resources.ColorResources
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import com.jaltevio.domain.util.SubscriptionTrigger
import com.jaltevio.premium.R
import com.jaltevio.premium.databinding.FragmentPremiumTabBinding
import com.jaltevio.premium.ui.adapter.model.PremiumItem
import config.AppConfig
import device.DeviceConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import mvi.EventSource
import mvi.ModelRenderer
import navigation.NavigationEvent
import rx.EventObserver
import rx.Subscription
import helpers.StatusBarUtils
import subject.createEventSubject
import support.initializeView
import app.theme.ThemeHelper
import com.jaltevio.sharedui.BaseFragment

class PremiumFragment :
    BaseFragment(R.layout.fragment_premium_tab),
    ModelRenderer<PremiumState>,
    EventSource<PremiumViewEvent> {

    init {
        initializeView(this)
    }

    /**
     * Must be assigned before onViewCreated, because setupRecyclerView reads isTablet there;
     * reading it unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var deviceConfig: DeviceConfig

    /**
     * Shared by emitEvent, which pushes into it, and observeEvents, which subscribes observers to
     * it.
     */
    private val events = createEventSubject<PremiumViewEvent>()
    private val binding by viewBinding(FragmentPremiumTabBinding::bind)
    private val viewModel: PremiumViewModel by viewModels()
    /**
     * Created once per fragment instance, so it outlives a destroyed view and is attached again to
     * each new RecyclerView in setupRecyclerView.
     */
    private val adapter: PremiumAdapter = PremiumAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding uses the view's lifecycle rather than the fragment's, so the binding follows
        // each created and destroyed view.
        viewModel.bind(this, viewLifecycleOwner.essentyLifecycle())
        setupRecyclerView(view.context)
        startClickListeners()
    }

    private fun startClickListeners() {
        with(viewLifecycleOwner) {
            // Runs in the view lifecycle scope, so the collector is cancelled when the view is
            // destroyed and a new one starts with each recreated view.
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    adapter.clickEvents.collect { handleClickEvent(it) }
                }
            }
        }
    }

    /**
     * Keeps only content items with a non-empty url and pairs each url with "premium_" plus the
     * item type. For example, an edit item with url "a" gives ("a", "premium_edit"), while the
     * news digest item, built with an empty url, is dropped.
     */
    private fun toTrackingItems(items: List<PremiumItem>): List<Pair<String, String>> {
        return items
            .filterIsInstance<PremiumItem.ContentItem>()
            .filter { contentItem -> contentItem.url.isNotEmpty() }
            .map { contentItem -> contentItem.url to "premium_${contentItem.type}" }
    }

    /**
     * Items come in this order: header, divider, an optional content label, the enabled content
     * items, the exclusive-feature label, the enabled features, then the subscription item. With
     * only puzzles and ad-free enabled the list is Header, Divider, content Label, puzzles
     * ContentItem, feature Label, ad-free Feature, Subscription.
     */
    private fun buildItems(
        appConfig: AppConfig,
        hasActiveSubscription: Boolean,
    ): List<PremiumItem> = buildList {
        add(PremiumItem.Header(appConfig.headerTitle(), appConfig.headerSubtitle(), hasActiveSubscription))
        add(PremiumItem.Divider)

        // Set by any enabled content block, so the content label is inserted only when at least
        // one content item exists.
        var hasContentItem = false
        if (appConfig.isNewsDigestEnabled()) {
            add(
                PremiumItem.ContentItem(
                    R.drawable.ic_digest,
                    R.string.premium_digest_title,
                    R.string.premium_digest_text,
                    CONTENT_ITEM_TYPE_NEWS_BRIEFING,
                    "",
                    SubscriptionTrigger.NEWS_DIGEST,
                    hasActiveSubscription,
                ),
            )
            hasContentItem = true
        }
        // Unlike the other content items, this one passes no title resource and supplies
        // customTitle from the config instead.
        if (appConfig.isEditEnabled()) {
            add(
                PremiumItem.ContentItem(
                    R.drawable.ic_editorial,
                    text = R.string.premium_edit_text,
                    type = CONTENT_ITEM_TYPE_EDIT,
                    url = appConfig.editUrl(),
                    trigger = SubscriptionTrigger.MEN_EDIT,
                    hasActiveSubscription = hasActiveSubscription,
                    customTitle = appConfig.editTitle(),
                ),
            )
            hasContentItem = true
        }
        if (appConfig.isExclusiveOffersEnabled()) {
            add(
                PremiumItem.ContentItem(
                    R.drawable.ic_offers,
                    R.string.premium_offers_title,
                    R.string.premium_offers_text,
                    CONTENT_ITEM_TYPE_DESTINATION_EXCLUSIVE_OFFERS,
                    appConfig.exclusiveOffersUrl(),
                    SubscriptionTrigger.EXCLUSIVE_OFFERS,
                    hasActiveSubscription,
                ),
            )
            hasContentItem = true
        }
        if (appConfig.isPuzzlesEnabled()) {
            add(
                PremiumItem.ContentItem(
                    R.drawable.ic_puzzles,
                    R.string.premium_puzzle_title,
                    R.string.premium_puzzle_text,
                    CONTENT_ITEM_TYPE_DESTINATION_PUZZLES,
                    appConfig.puzzlesUrl(),
                    SubscriptionTrigger.CROSSWORDS,
                    hasActiveSubscription,
                ),
            )
            hasContentItem = true
        }
        // Index 2 is right because the header and divider always fill positions 0 and 1; the
        // insert moves the content items one place down.
        if (hasContentItem) {
            // Placed right after the header and the divider
            add(2, PremiumItem.Label(R.string.premium_label_content))
        }

        // Added without any condition, so it shows even when no feature below is enabled.
        add(PremiumItem.Label(R.string.premium_label_exclusive_feature))
        if (appConfig.isTextToSpeechEnabled()) {
            add(PremiumItem.Feature(R.drawable.ic_tts, R.string.premium_listen_title, R.string.premium_listen_text))
        }
        if (appConfig.isAdFreeEnabled()) {
            add(PremiumItem.Feature(R.drawable.ic_adfree, R.string.premium_adfree_title, R.string.premium_adfree_text))
        }
        if (appConfig.isUnlimitedArticlesEnabled()) {
            add(PremiumItem.Feature(R.drawable.ic_unlimited, R.string.premium_unlimited_title, R.string.premium_unlimited_text))
        }
        // Always the last item; it carries both the subscribed and unsubscribed strings together
        // with the subscription flag.
        add(
            PremiumItem.Subscription(
                R.string.premium_unsubscribed_title,
                R.string.premium_unsubscribed_text,
                R.string.premium_subscribed_title,
                R.string.premium_subscribed_text,
                R.string.premium_unsubscribed_button,
                hasActiveSubscription,
            ),
        )
    }

    /**
     * Item and Close clicks are forwarded directly as view events, while Destination clicks are
     * routed by their destination string in dispatchDestination.
     */
    private fun handleClickEvent(clickEvent: ClickEvent) {
        when (clickEvent) {
            is ClickEvent.Item -> emitEvent(PremiumViewEvent.Click(clickEvent.item))
            ClickEvent.Close -> emitEvent(PremiumViewEvent.Close)
            is ClickEvent.Destination -> dispatchDestination(
                clickEvent.destination,
                clickEvent.topicName,
                clickEvent.url,
            )
        }
    }

    /**
     * A null uri does nothing; if no activity can handle the view intent, the exception is logged
     * and the screen stays as it is.
     */
    private fun openManagementUri(managementUri: Uri?) {
        if (managementUri != null) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, managementUri)
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Logger.d(e)
            }
        }
    }

    private fun openManageSubscriptions() {
        navigate(PremiumDirections.actionManageSubscriptions())
    }

    private fun openTopic(topicKey: String, topicName: String) {
        dispatch(NavigationEvent.OpenTopic(topicKey, topicName))
    }

    private fun openTrigger(trigger: SubscriptionTrigger) {
        dispatch(NavigationEvent.OpenTrigger(trigger))
    }

    /**
     * Matches the destination exactly against the companion constants. Offers, puzzles and edit
     * forward destination, topic name and url unchanged, news briefing emits NewsBriefing without
     * them, and any other string is ignored.
     */
    private fun dispatchDestination(
        premiumDestination: String,
        premiumTopicName: String,
        topicUrl: String,
    ) = when (premiumDestination) {
        CONTENT_ITEM_TYPE_DESTINATION_EXCLUSIVE_OFFERS ->
            emitEvent(PremiumViewEvent.OpenDestination(premiumDestination, premiumTopicName, topicUrl))

        CONTENT_ITEM_TYPE_DESTINATION_PUZZLES ->
            emitEvent(PremiumViewEvent.OpenDestination(premiumDestination, premiumTopicName, topicUrl))

        CONTENT_ITEM_TYPE_NEWS_BRIEFING ->
            emitEvent(PremiumViewEvent.NewsBriefing)

        CONTENT_ITEM_TYPE_EDIT ->
            emitEvent(PremiumViewEvent.OpenDestination(premiumDestination, premiumTopicName, topicUrl))

        else -> Unit
    }

    private fun emitDismiss() = emitEvent(PremiumViewEvent.Dismiss)

    private fun setupRecyclerView(context: Context) {
        // Column count comes from resources chosen by device type, and the span size lookup below
        // reuses it for full-width items.
        val columnCount = if (deviceConfig.isTablet) {
            context.resources.getInteger(R.integer.content_tablet_span_size)
        } else {
            context.resources.getInteger(R.integer.content_phone_span_size)
        }
        val gridLayoutManager = GridLayoutManager(context, columnCount)

        with(binding.recyclerView) {
            layoutManager = gridLayoutManager
            adapter = this@PremiumFragment.adapter
        }
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // An adapter value equal to SINGLE_CELL (1) takes one cell, and any other value takes
            // the whole row. For example, with columnCount 3, a value of 1 gives 1 and a value of 2
            // gives 3.
            override fun getSpanSize(position: Int): Int {
                // The adapter's value for the position decides whether the item takes one cell or
                // the full row.
                return when (adapter.spanSizeOf(position)) {
                    SINGLE_CELL -> SINGLE_CELL
                    else -> columnCount
                }
            }
        }
    }

    private fun applySystemBars() {
        // The light flag is the inverse of the dark-theme check, so a dark theme gives a non-light
        // status bar style.
        val isLight = !ThemeHelper.isDarkTheme(requireActivity())
        StatusBarUtils.setStyle(requireActivity(), ColorResources.colorPrimaryOnly, isLight)
    }

    private fun renderState(
        appConfig: AppConfig,
        hasActiveSubscription: Boolean,
    ) {
        val items = buildItems(appConfig, hasActiveSubscription)
        // Loaded is emitted before the list is submitted, and again for every Ready model
        // rendered.
        emitEvent(PremiumViewEvent.Loaded(toTrackingItems(items)))
        adapter.submitList(items)
    }

    /**
     * The Initial state shows nothing and asks for dismissal through a Dismiss view event.
     */
    override fun renderModel(model: PremiumState) {
        when (model) {
            is PremiumState.Initial -> emitEvent(PremiumViewEvent.Dismiss)
            is PremiumState.Ready -> renderState(
                appConfig = model.appConfig,
                hasActiveSubscription = model.hasActiveSubscription,
            )
        }
    }

    /**
     * Finish dismisses the screen, Close navigates to manage subscriptions, OpenManage opens an
     * external uri, and the remaining cases dispatch navigation events.
     */
    fun handleSideEffect(sideEffect: PremiumEvent) {
        when (sideEffect) {
            PremiumEvent.Finish -> emitDismiss()
            is PremiumEvent.OpenSubscription -> openTrigger(sideEffect.trigger)
            is PremiumEvent.OpenManage -> openManagementUri(sideEffect.managementUri)
            is PremiumEvent.OpenPremiumTopic -> openTopic(sideEffect.topicKey, sideEffect.topicName)
            PremiumEvent.Close -> openManageSubscriptions()
        }
    }

    override fun observeEvents(observer: EventObserver<PremiumViewEvent>): Subscription = events.subscribe(observer)

    fun emitEvent(event: PremiumViewEvent) {
        events.onNext(event)
    }

    /**
     * The status bar style is applied each time the fragment resumes, and onPause resets it, so
     * the style is only in effect while this screen is visible.
     */
    override fun onResume() {
        applySystemBars()
        super.onResume()
    }

    override fun onPause() {
        StatusBarUtils.reset(requireActivity())
        super.onPause()
    }

    companion object {
        /**
         * Compared against adapter.spanSizeOf results; any other value makes the item span the
         * whole row.
         */
        const val SINGLE_CELL = 1
        /**
         * These type strings serve as item types in buildItems, as destination keys in
         * dispatchDestination and as part of the tracking label in toTrackingItems.
         */
        const val CONTENT_ITEM_TYPE_NEWS_BRIEFING = "newsBriefing"
        const val CONTENT_ITEM_TYPE_EDIT = "edit"
        const val CONTENT_ITEM_TYPE_DESTINATION_PUZZLES = "puzzles"
        const val CONTENT_ITEM_TYPE_DESTINATION_EXCLUSIVE_OFFERS = "exclusiveOffers"
    }
}
