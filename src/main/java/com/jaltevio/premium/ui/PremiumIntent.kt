/*
 * Intents the premium store accepts; PremiumViewModel turns view events into them.
 */
package com.jaltevio.premium.ui

import com.jaltevio.domain.util.SubscriptionTrigger

sealed class PremiumIntent {
    object Close : PremiumIntent()
    object Load : PremiumIntent()
    object OpenManage : PremiumIntent()
    /**
     * The trigger names the offer that was asked for; the subscription row sends AD_FREE.
     */
    data class OpenSubscription(val trigger: SubscriptionTrigger) : PremiumIntent()
    /**
     * [key] is the item's url, looked up among the configured topics; [id] names the item when no
     * topic is configured for it.
     */
    data class OpenTopic(val key: String, val name: String, val id: String) : PremiumIntent()
    /**
     * Carries the pairs from PremiumViewEvent.Loaded unchanged.
     */
    data class UpdateTopics(val topics: List<Pair<String, String>>) : PremiumIntent()
}
