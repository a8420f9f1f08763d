/*
 * Says what a premium list tap asks for; being sealed, a when over it needs no else branch.
 */
package adapter

import com.jaltevio.premium.ui.adapter.model.PremiumItem

/**
 * What a tap in the premium list asks for.
 */
sealed class ClickEvent {
    /**
     * The item may be null.
     */
    data class Item(val item: PremiumItem?) : ClickEvent()
    object Close : ClickEvent()
    data class Destination(val destination: String, val topicName: String, val url: String) : ClickEvent()
}
