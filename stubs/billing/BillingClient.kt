// Stand-in for the app store's subscription service. Nothing is ever paid here: every purchase
// flow ends unpaid, and only a test's own call to setPurchasedForTest can record a purchase.
package billing

import android.net.Uri

object BillingClient {

    enum class Result { NOT_PURCHASED }

    private val listeners = mutableListOf<(Boolean) -> Unit>()

    /** What the app asked the store for, most recent last ("purchase:<product>", "manage"). */
    val requests = mutableListOf<String>()

    var isPurchased: Boolean = false
        private set

    fun launchPurchaseFlow(product: String): Result {
        requests += "purchase:$product"
        return Result.NOT_PURCHASED
    }

    fun managementUri(): Uri {
        requests += "manage"
        return Uri.parse("https://store.invalid/account/subscriptions")
    }

    fun addPurchaseListener(listener: (Boolean) -> Unit) {
        listeners += listener
    }

    /** For tests only: records a purchase (or its end) and tells the listeners. */
    fun setPurchasedForTest(purchased: Boolean) {
        isPurchased = purchased
        listeners.forEach { it(purchased) }
    }
}
