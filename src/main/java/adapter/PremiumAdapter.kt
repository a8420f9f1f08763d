/*
 * Shows the premium screen's rows and turns taps into ClickEvent values. The ListAdapter diffs
 * each submitted list with PremiumItemDiff. Each row's layout id is its view type, so
 * onCreateViewHolder can inflate the view type directly. onBindViewHolder fills the views and sets
 * the listeners, and every listener pushes into the one shared flow that clickEvents exposes.
 * spanSizeOf is meant for a grid's span lookup.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jaltevio.premium.R
import com.jaltevio.premium.ui.adapter.model.PremiumItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The premium list. A content item's tap asks for its subscription (Item) while unsubscribed and
 * opens its destination once subscribed; the subscription item's button sends Item and the
 * header's close action, shown to subscribers, sends Close.
 */
class PremiumAdapter : ListAdapter<PremiumItem, RecyclerView.ViewHolder>(PremiumItemDiff) {

    /**
     * There is no replay, so a tap emitted while nothing collects is dropped. While a collector
     * lags, up to 8 events wait here; after that tryEmit returns false and the tap is lost.
     */
    private val clicks = MutableSharedFlow<ClickEvent>(extraBufferCapacity = CLICK_BUFFER)

    /**
     * A read-only view of clicks, so only this adapter can emit.
     */
    val clickEvents: Flow<ClickEvent> = clicks

    /**
     * Content items take one cell of the grid, every other item the whole row.
     */
    fun spanSizeOf(position: Int): Int = if (getItem(position) is PremiumItem.ContentItem) CELL else ROW

    /**
     * Each branch returns a layout id, which doubles as the view type. Being an expression with no
     * else, this when must cover every PremiumItem.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is PremiumItem.Header -> R.layout.premium_item_header
        // Divider is a single object, so it is matched by equality rather than by type.
        PremiumItem.Divider -> R.layout.premium_item_divider
        is PremiumItem.ContentItem -> R.layout.premium_item_content
        is PremiumItem.Label -> R.layout.premium_item_label
        is PremiumItem.Feature -> R.layout.premium_item_feature
        is PremiumItem.Subscription -> R.layout.premium_item_subscription
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

    /**
     * Runs again for every recycled row, so every listener is set anew and always points at the
     * item bound last.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        when (val item = getItem(position)) {
            is PremiumItem.Header -> {
                view.text(R.id.premiumTitle).text = item.title
                view.text(R.id.premiumText).text = item.subtitle
                // Non-subscribers never see the close action. The listener below is set in both
                // cases, but a GONE view takes no taps.
                view.text(R.id.premiumClose).visibility = if (item.hasActiveSubscription) View.VISIBLE else View.GONE
                view.text(R.id.premiumClose).setOnClickListener { clicks.tryEmit(ClickEvent.Close) }
            }
            PremiumItem.Divider -> Unit
            is PremiumItem.ContentItem -> {
                // The custom title wins over the title resource. The same text is both shown and
                // sent with Destination.
                val title = item.customTitle ?: view.context.getString(item.title)
                view.findViewById<ImageView>(R.id.premiumIcon).setImageResource(item.icon)
                view.text(R.id.premiumTitle).text = title
                view.text(R.id.premiumText).setText(item.text)
                // Whether the user is subscribed is read from the item at bind time. A changed
                // subscription only takes effect once a new list with updated items is submitted
                // and the row is bound again.
                view.setOnClickListener {
                    clicks.tryEmit(
                        if (item.hasActiveSubscription) ClickEvent.Destination(item.type, title, item.url)
                        else ClickEvent.Item(item)
                    )
                }
            }
            is PremiumItem.Label -> (view as TextView).setText(item.text)
            is PremiumItem.Feature -> {
                view.findViewById<ImageView>(R.id.premiumIcon).setImageResource(item.icon)
                view.text(R.id.premiumTitle).setText(item.title)
                view.text(R.id.premiumText).setText(item.text)
            }
            is PremiumItem.Subscription -> {
                // Picks between the subscribed and unsubscribed texts of the item, except that a
                // subscriber's button label always comes from premium_subscribed_button.
                val subscribed = item.hasActiveSubscription
                view.text(R.id.premiumTitle).setText(if (subscribed) item.subscribedTitle else item.unsubscribedTitle)
                view.text(R.id.premiumText).setText(if (subscribed) item.subscribedText else item.unsubscribedText)
                view.text(R.id.premiumButton).setText(if (subscribed) R.string.premium_subscribed_button else item.unsubscribedButton)
                // Sends Item whether or not the user is subscribed.
                view.text(R.id.premiumButton).setOnClickListener { clicks.tryEmit(ClickEvent.Item(item)) }
            }
        }
    }

    /**
     * Looks up a child view by id and types it as a TextView.
     */
    private fun View.text(id: Int): TextView = findViewById(id)

    private object PremiumItemDiff : DiffUtil.ItemCallback<PremiumItem>() {
        // Two items count as the same only when they are fully equal. So any edited item shows up
        // as a removal plus an insertion, not as a change in place.
        override fun areItemsTheSame(oldItem: PremiumItem, newItem: PremiumItem) = oldItem == newItem
        override fun areContentsTheSame(oldItem: PremiumItem, newItem: PremiumItem) = oldItem == newItem
    }

    private companion object {
        /**
         * The most taps that may wait unread in the flow before new ones are dropped.
         */
        const val CLICK_BUFFER = 8
        const val CELL = 1
        /**
         * ROW is the whole row, per spanSizeOf's doc, so two content items of one CELL each share
         * a row.
         */
        const val ROW = 2
    }
}
