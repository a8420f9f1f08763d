/*
 * The home feed store's contract: HomeFeedExecutor and HomeFeedReducer produce HomeFeedState,
 * which the view renders, and HomeFeedSideEffects, which the view acts on once.
 */
package com.jaltevio.topic.ui.homefeed

import com.arkivanov.mvikotlin.core.store.Store
import com.jaltevio.domain.model.Topic
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.util.SubscriptionTrigger
import com.jaltevio.teaser.model.TeaserArticleClick
import com.jaltevio.teaser.model.TeaserListItem

/**
 * Takes the view's HomeFeedEvents, holds the feed as HomeFeedState and emits HomeFeedSideEffects.
 */
interface HomeFeedStore : Store<HomeFeedEvent, HomeFeedStore.HomeFeedState, HomeFeedStore.HomeFeedSideEffect> {

    /**
     * [items] are the feed's rows and [topics] the topics that have a header among them; [error]
     * is the last load's failure.
     */
    data class HomeFeedState(
        val isLoading: Boolean = true,
        val error: Throwable? = null,
        val items: List<TeaserListItem>? = null,
        val topics: List<Topic>? = null
    )

    /**
     * Sent as the store's labels instead of being kept in state.
     */
    sealed class HomeFeedSideEffect {
        data class OpenSubscription(val trigger: SubscriptionTrigger) : HomeFeedSideEffect()
        data class OpenArticleStandard(val click: TeaserArticleClick) : HomeFeedSideEffect()
        data class OpenArticleComments(val click: TeaserArticleClick) : HomeFeedSideEffect()
        /**
         * Carries the tapped card's originalPosition after a save toggle.
         */
        data class RestoreArticle(val position: Int) : HomeFeedSideEffect()
        data class ShowSaved(val saved: Boolean) : HomeFeedSideEffect()
        /**
         * Carries HomeFeedEvent.Topic's key, name and position unchanged.
         */
        data class OpenTopic(val key: String, val name: String, val position: Int) : HomeFeedSideEffect()
        data class OpenTag(val key: String, val name: String) : HomeFeedSideEffect()
        /**
         * Sent instead of opening an article that has a registration wall when the user has no
         * active subscription.
         */
        data class OpenLogin(val origin: SsoEventOrigin) : HomeFeedSideEffect()
    }
}
