/*
 * One-shot events the executor publishes for the screen: Finish comes from the app event bus, and
 * the rest answer intents.
 */
package com.jaltevio.premium.ui

import android.net.Uri
import com.jaltevio.domain.util.SubscriptionTrigger

sealed class PremiumEvent {
    object Finish : PremiumEvent()
    object Close : PremiumEvent()
    data class OpenPremiumTopic(val topicName: String, val topicKey: String) : PremiumEvent()
    data class OpenManage(val managementUri: Uri?) : PremiumEvent()
    data class OpenSubscription(val trigger: SubscriptionTrigger) : PremiumEvent()
}
