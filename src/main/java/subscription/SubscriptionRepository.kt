/*
 * Wraps BillingClient: the purchase listener is registered once, at construction, and both queries
 * delegate to the client.
 */
package subscription

import android.net.Uri
import billing.BillingClient
import event.AppEvent
import event.EventBus

/**
 * Asks the store's subscription service; a purchase it reports ends the premium offer.
 */
class SubscriptionRepository(private val billing: BillingClient) {

    init {
        // A false purchase result posts nothing.
        billing.addPurchaseListener { purchased -> if (purchased) EventBus.post(AppEvent.FinishPremium) }
    }

    suspend fun getManagementUri(): Uri? = billing.managementUri()

    suspend fun hasActiveSubscription(): Boolean = billing.isPurchased
}
