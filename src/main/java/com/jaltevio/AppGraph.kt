/*
 * Builds the app's whole object graph in field order, so each object is built after everything it
 * takes. The one NewsStore is shared by the repositories, AppConfigDao and DomainChecker, so they
 * all see the same loaded data. provided() lists the objects screens can be filled with.
 */
package com.jaltevio

import analytics.AnalyticsTracker
import analytics.ArticleAnalyticsRepository
import android.content.Context
import app.network.DomainChecker
import app.shortcuts.ShortcutsManager
import billing.BillingClient
import com.jaltevio.article.di.AppArticleEntryPoint
import com.jaltevio.article.di.ArticleEntryPoint
import com.jaltevio.data.news.remote.NewsApi
import com.jaltevio.data.news.repository.ArticleRepositoryImpl
import com.jaltevio.data.news.repository.AuthorRepositoryImpl
import com.jaltevio.data.news.repository.NewsStore
import com.jaltevio.data.news.repository.TopicRepositoryImpl
import com.jaltevio.data.news.repository.TopicShortcutSource
import com.jaltevio.data.settings.SettingsRepository
import com.jaltevio.topic.ui.homefeed.HomeFeedViewModelFactory
import config.AppConfigDao
import device.DeviceConfig
import image.ImageRatioResolver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import network.NetworkChecker
import signin.SignInClient
import subscription.SubscriptionRepository
import time.TimeFormatter

/**
 * Builds the app's objects once and hands them out; the news API's address is the system property
 * `news.api.url` when set, else the `news_api_url` setting.
 */
class AppGraph(context: Context) {
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
    /**
     * These refer to BillingClient and SignInClient themselves; no constructor is called here.
     */
    val billing = BillingClient
    val signIn = SignInClient
    val networkChecker = NetworkChecker(context)
    val deviceConfig = DeviceConfig(context)
    val timeFormatter = TimeFormatter()
    val imageRatioResolver = ImageRatioResolver(deviceConfig)
    val flavorConfig = FlavorConfig(context)
    val analyticsTracker = AnalyticsTracker()
    /**
     * The system property is checked first, so a run can point at another server without a change
     * of resources. When it is unset, the news_api_url string is used.
     */
    val newsApi = NewsApi.create(System.getProperty("news.api.url") ?: context.getString(R.string.news_api_url))
    /**
     * One store for the whole app; every object below that takes it shares this instance.
     */
    val store = NewsStore()
    val articleRepository = ArticleRepositoryImpl(newsApi, store)
    val topicRepository = TopicRepositoryImpl(newsApi, store, articleRepository)
    val authorRepository = AuthorRepositoryImpl(store, articleRepository)
    val appConfigDao = AppConfigDao(newsApi, store)
    val settings = SettingsRepository(context, billing, networkChecker, appConfigDao)
    val subscriptionRepository = SubscriptionRepository(billing)
    /**
     * Takes both dispatchers, so it needs them built before it.
     */
    val homeFeedViewModelFactory =
        HomeFeedViewModelFactory(topicRepository, articleRepository, store, analyticsTracker, mainDispatcher, ioDispatcher)
    val shortcutsManager = ShortcutsManager(context, TopicShortcutSource(context, topicRepository), ioDispatcher)
    val domainChecker = DomainChecker(store)
    val articleAnalyticsRepository = ArticleAnalyticsRepository(analyticsTracker)
    /**
     * Built last, so every field above is already set when this graph is handed over. Moving it up
     * would give it a graph with unset fields.
     */
    val articleEntryPoint: ArticleEntryPoint = AppArticleEntryPoint(this)

    /** The objects a screen's fields may be filled with (support.initializeView). */
    fun provided(): List<Any> = listOf(
        networkChecker, deviceConfig, timeFormatter, imageRatioResolver, flavorConfig, analyticsTracker,
        articleRepository, topicRepository, authorRepository, appConfigDao, settings, subscriptionRepository,
        homeFeedViewModelFactory, domainChecker, articleAnalyticsRepository, articleEntryPoint
    )
}
