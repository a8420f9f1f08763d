/*
 * Builds HomeFeedStore instances through MVIKotlin's StoreFactory, giving each a fresh
 * HomeFeedExecutor with the subscription repository passed in, and HomeFeedReducer.
 * SimpleBootstrapper(Unit) sends one Unit action when the store starts, and the executor answers
 * it with the first feed load, so creating a store starts repository work.
 */
package com.jaltevio.topic.ui.homefeed

import analytics.AnalyticsTracker
import app.content.api.TopicRepository
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.jaltevio.data.news.repository.ArticleRepositoryImpl
import com.jaltevio.data.news.repository.NewsStore
import com.jaltevio.topic.ui.homefeed.HomeFeedStore.HomeFeedSideEffect
import com.jaltevio.topic.ui.homefeed.HomeFeedStore.HomeFeedState
import kotlinx.coroutines.CoroutineDispatcher
import subscription.SubscriptionRepository

/**
 * Makes the home feed's store; each store starts loading the feed when made.
 */
class HomeFeedViewModelFactory(
    private val topicRepository: TopicRepository,
    private val articleRepository: ArticleRepositoryImpl,
    private val store: NewsStore,
    private val analyticsTracker: AnalyticsTracker,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val storeFactory: StoreFactory = DefaultStoreFactory()
) {
    /**
     * The anonymous object hands every Store member to the created store, so the result can have
     * the HomeFeedStore type. storeFactory defaults to a DefaultStoreFactory.
     */
    fun createStore(subscriptionRepository: SubscriptionRepository): HomeFeedStore =
        object : HomeFeedStore, Store<HomeFeedEvent, HomeFeedState, HomeFeedSideEffect> by storeFactory.create(
            name = "HomeFeedStore",
            initialState = HomeFeedState(),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = {
                HomeFeedExecutor(
                    topicRepository, articleRepository, store, subscriptionRepository, analyticsTracker,
                    mainDispatcher, ioDispatcher
                )
            },
            reducer = HomeFeedReducer
        ) {}
}
