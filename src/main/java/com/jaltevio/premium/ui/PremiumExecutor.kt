/*
 * Turns premium-screen intents into store messages and one-shot events, running all work in the
 * executor's coroutine scope on the given dispatcher. Load reads the subscription status and
 * dispatches it with the config, so the reducer can build the Ready state. The topic, manage and
 * subscription intents publish events for the screen, and UpdateTopics saves topics through the
 * topic repository. From construction on, it also listens to the app event bus and republishes
 * FinishPremium as Finish.
 */
package com.jaltevio.premium.ui

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.jaltevio.domain.util.SubscriptionTrigger
import config.AppConfigDao
import event.AppEvent
import event.EventBus
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import subscription.SubscriptionRepository
import app.content.api.TopicRepository
import kotlinx.coroutines.CoroutineDispatcher
import timber.log.Timber

class PremiumExecutor(
    private val appConfigDao: AppConfigDao,
    private val mainContext: CoroutineDispatcher,
    private val subscriptionRepository: SubscriptionRepository,
    private val topicRepository: TopicRepository
) : CoroutineExecutor<PremiumIntent, Unit, PremiumState, PremiumMsg, PremiumEvent>(mainContext) {

    override fun executeIntent(intent: PremiumIntent) {
        when (intent) {
            is PremiumIntent.Close -> publish(PremiumEvent.Close)
            is PremiumIntent.Load -> load()
            is PremiumIntent.OpenManage -> scope.launch {
                // If the lookup throws, no event is published and the error goes to Timber.d.
                runCatching {
                    subscriptionRepository.getManagementUri()
                }.onSuccess {
                    publish(PremiumEvent.OpenManage(it))
                }.onFailure {
                    Timber.d(it)
                }
            }
            is PremiumIntent.OpenSubscription -> openSubscription(intent.trigger)
            is PremiumIntent.OpenTopic -> {
                // A non-empty configured key wins; with an empty one, an intent with id 7 opens
                // under key premium_7.
                val topicKey = appConfigDao.getPremiumTopicKey(intent.key)
                // Without a configured key the topic gets a generated one
                publish(
                    PremiumEvent.OpenPremiumTopic(
                        intent.name,
                        if (topicKey.isNotEmpty()) topicKey else "premium_${intent.id}"
                    )
                )
            }
            is PremiumIntent.UpdateTopics -> updatePremiumTopics(intent.topics)
        }
    }

    private fun listenForEvents() {
        scope.launch {
            // The collection lasts as long as the executor's scope, so Finish can be published at
            // any point after construction.
            EventBus.events.filter { it is AppEvent.FinishPremium }.collect { publish(PremiumEvent.Finish) }
        }
    }

    private fun load() {
        scope.launch {
            // The message is built only after hasActiveSubscription returns, and the reducer turns
            // it into Ready.
            dispatch(
                PremiumMsg.Loaded(
                    appConfig = appConfigDao,
                    hasActiveSubscription = subscriptionRepository.hasActiveSubscription()
                )
            )
        }
    }

    private fun updatePremiumTopics(topics: List<Pair<String, String>>) {
        scope.launch {
            // Only topics without a configured key are saved
            topicRepository.savePremiumItems(
                topics.filter {
                    // For pairs whose first values are a and b, where only a has a configured key,
                    // only the b pair is passed on.
                    appConfigDao.getPremiumTopicKey(it.first).isEmpty()
                }
            )
        }
    }

    private fun openSubscription(trigger: SubscriptionTrigger) {
        publish(PremiumEvent.OpenSubscription(trigger))
    }

    /**
     * The superclass is constructed first, so its scope exists when the listener launches here.
     */
    init {
        listenForEvents()
    }
}
