/*
 * Connects the premium fragment to an MVIKotlin store and rebinds the view on every start. The
 * store is built once per view model, so its state lasts across view starts and stops. onStop
 * drops only the view's subscriptions, and onCleared disposes the store itself.
 */
package com.jaltevio.premium.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.subscribe
import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.jaltevio.MainActivity
import com.jaltevio.NewsApplication
import com.jaltevio.domain.util.SubscriptionTrigger
import com.jaltevio.premium.ui.adapter.model.PremiumItem
import kotlinx.coroutines.launch

/**
 * Binds PremiumStoreFactory's store to the fragment while its view is started: view events become
 * intents, labels go to handleSideEffect and states to renderModel. Each start fetches the app
 * config unless it is there already, then loads; the Initial state before that load is not
 * rendered (it would dismiss the screen).
 */
class PremiumViewModel : ViewModel() {

    private val graph = NewsApplication.graph
    /**
     * The executor is supplied as a lambda, so the store factory decides when to create it; the
     * executor takes its dependencies from the application graph.
     */
    private val store = PremiumStoreFactory(
        DefaultStoreFactory(),
        { PremiumExecutor(graph.appConfigDao, graph.mainDispatcher, graph.subscriptionRepository, graph.topicRepository) }
    ).createStore()

    fun bind(view: PremiumFragment, lifecycle: Lifecycle) {
        // Disposers for the current start's subscriptions; onStop runs them and clears the list,
        // so the next start begins empty.
        val unbind = mutableListOf<() -> Unit>()
        // Events, labels and states are subscribed before Load is sent, so the results of that
        // load have observers; states other than Ready are never rendered.
        lifecycle.subscribe(
            onStart = {
                val events = view.observeEvents { onViewEvent(view, it) }
                val labels = store.labels(observer(onNext = view::handleSideEffect))
                val states = store.states(observer { if (it is PremiumState.Ready) view.renderModel(it) })
                unbind += listOf(events::unsubscribe, labels::dispose, states::dispose)
                viewModelScope.launch {
                    // force = false keeps settings that were already fetched; Load is accepted
                    // only after this call returns.
                    graph.settings.refreshSettings(force = false)
                    store.accept(PremiumIntent.Load)
                }
            },
            onStop = {
                unbind.forEach { it() }
                unbind.clear()
            },
        )
    }

    private fun onViewEvent(view: PremiumFragment, event: PremiumViewEvent) {
        // Items that clickIntent maps to null (a null item or another row type) send nothing.
        when (event) {
            is PremiumViewEvent.Click -> clickIntent(event.item)?.let(store::accept)
            PremiumViewEvent.Close -> store.accept(PremiumIntent.Close)
            PremiumViewEvent.NewsBriefing -> view.navigate(PremiumDirections.toNewsDigest())
            // Does nothing when the fragment is detached or its activity is not a MainActivity.
            PremiumViewEvent.Dismiss -> (view.activity as? MainActivity)?.dismiss()
            is PremiumViewEvent.OpenDestination ->
                store.accept(PremiumIntent.OpenTopic(event.url, event.topicName, event.destination))
            is PremiumViewEvent.Loaded -> store.accept(PremiumIntent.UpdateTopics(event.items))
        }
    }

    /**
     * A content item asks for its own subscription; the subscription item asks for the general
     * one (the ad-free offer, as the article's subscription button does) or, for a subscriber,
     * for the store's management page.
     */
    private fun clickIntent(item: PremiumItem?): PremiumIntent? = when (item) {
        is PremiumItem.ContentItem -> PremiumIntent.OpenSubscription(item.trigger)
        is PremiumItem.Subscription ->
            if (item.hasActiveSubscription) PremiumIntent.OpenManage
            else PremiumIntent.OpenSubscription(SubscriptionTrigger.AD_FREE)
        else -> null
    }

    /**
     * The store outlives view starts, so it is disposed only here.
     */
    override fun onCleared() {
        store.dispose()
    }
}
