/*
 * Navigation requests as events: open a topic by its key and name, or open a subscription trigger.
 */
package navigation

import com.jaltevio.domain.util.SubscriptionTrigger

sealed class NavigationEvent {
    data class OpenTopic(val topicKey: String, val topicName: String) : NavigationEvent()
    data class OpenTrigger(val trigger: SubscriptionTrigger) : NavigationEvent()
}
