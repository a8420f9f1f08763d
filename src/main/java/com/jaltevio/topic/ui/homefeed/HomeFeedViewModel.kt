/*
 * Keeps one HomeFeedStore in an AndroidX ViewModel, so the store and its loaded feed outlive
 * fragment recreation. It connects the store to the current HomeFeedFragment: states go to
 * renderModel, labels go to handleSideEffect, and the view's events flow into the store. The store
 * is disposed only when the ViewModel is cleared.
 */
package com.jaltevio.topic.ui.homefeed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import mvi.EventSource
import subscription.SubscriptionRepository

/**
 * Keeps the home feed's store across view recreations and binds it to each view while started.
 */
class HomeFeedViewModel(private val store: HomeFeedStore) : ViewModel() {

    fun bind(view: HomeFeedFragment, lifecycle: Lifecycle) {
        // START_STOP keeps these connections only between the lifecycle's start and stop, so a
        // stopped view gets no renders and sends no events, and a restart connects them again.
        bind(lifecycle, BinderLifecycleMode.START_STOP) {
            store.states bindTo { view.renderModel(it) }
            store.labels bindTo { view.handleSideEffect(it) }
            view.events() bindTo store
        }
    }

    override fun onCleared() {
        store.dispose()
    }

    companion object {
        /**
         * create ignores modelClass and always builds a HomeFeedViewModel.
         */
        fun provideFactory(
            factory: HomeFeedViewModelFactory,
            subscriptionRepository: SubscriptionRepository
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                HomeFeedViewModel(factory.createStore(subscriptionRepository)) as T
        }
    }
}

/**
 * Turns the callback EventSource into a Flow; trySend never blocks the caller, and closing the
 * flow unsubscribes.
 */
private fun <E> EventSource<E>.events(): Flow<E> = callbackFlow {
    val subscription = observeEvents { trySend(it) }
    awaitClose { subscription.unsubscribe() }
}
