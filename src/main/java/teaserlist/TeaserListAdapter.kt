/*
 * A RecyclerView adapter over three row kinds chosen by the item's type: teaser cards built and
 * bound through the TeaserItemBinder, and inflated topic and retry rows. Every tap is pushed with
 * tryEmit into its own MutableSharedFlow, which has a small extra buffer, so emitting never
 * suspends the main thread. A teaser holder subscribes to its card's click streams once per
 * adapter and tags each click with the holder's current binding position. submitList replaces the
 * list and redraws everything.
 */
package teaserlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import clicks.ViewClicks
import com.jaltevio.core.resources.ColorResources
import com.jaltevio.teaser.model.TeaserAdapterClick
import com.jaltevio.teaser.model.TeaserListItem
import com.jaltevio.teaser.model.TopicAdapterClick
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import teaser.R
import teaser.view.TeaserView

/**
 * Shows the submitted list as is: topic headers, teaser cards and retry rows. A card's own tap
 * goes to clicks(), its comments to commentsClicks(), its save button to savedArticleClicks() and its
 * tag to tagClicks(); the clicks are collected while [lifecycleOwner] lives.
 */
class TeaserListAdapter(
    private val binder: TeaserItemBinder,
    private val lifecycleOwner: LifecycleOwner,
    private val isDarkMode: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * submitList replaces this list as a whole, and every position-based method indexes into it.
     */
    private var items: List<TeaserListItem> = emptyList()
    /**
     * tryEmit drops the value when nothing collects. When collectors lag by more than BUFFER (8)
     * clicks, tryEmit returns false and that tap is lost.
     */
    private val clicks = MutableSharedFlow<TeaserAdapterClick>(extraBufferCapacity = BUFFER)
    private val commentsClicks = MutableSharedFlow<TeaserAdapterClick>(extraBufferCapacity = BUFFER)
    private val savedArticleClicks = MutableSharedFlow<TeaserAdapterClick>(extraBufferCapacity = BUFFER)
    private val tagClicks = MutableSharedFlow<TeaserAdapterClick>(extraBufferCapacity = BUFFER)
    private val topicClicks = MutableSharedFlow<TopicAdapterClick.OpenTopic>(extraBufferCapacity = BUFFER)
    private val retryClicks = MutableSharedFlow<Unit>(extraBufferCapacity = BUFFER)

    fun clicks(): Flow<TeaserAdapterClick> = clicks

    fun commentsClicks(): Flow<TeaserAdapterClick> = commentsClicks

    fun savedArticleClicks(): Flow<TeaserAdapterClick> = savedArticleClicks

    fun tagClicks(): Flow<TeaserAdapterClick> = tagClicks

    fun topicClicks(): Flow<TopicAdapterClick.OpenTopic> = topicClicks

    fun retryClicks(): Flow<Unit> = retryClicks

    fun submitList(items: List<TeaserListItem>) {
        this.items = items
        // Without a diff, every visible row is rebound, which runs bindTeaser again and rechecks
        // listenedBy on each card.
        notifyDataSetChanged()
    }

    /**
     * A position outside the current list throws IndexOutOfBoundsException.
     */
    fun itemAt(position: Int): TeaserListItem = items[position]

    /** The list index shown at an adapter position: the list is shown as submitted, so the same. */
    fun indexOf(position: Int): Int = position

    /** The adapter position of a list index (see indexOf). */
    fun positionOf(originalPosition: Int): Int = originalPosition

    /** Headers, retry rows and each topic's large teaser take the full width. */
    fun isFullWidth(position: Int): Boolean = when (val item = items[position]) {
        is TeaserListItem.Article -> item.index == 1
        else -> true
    }

    /**
     * Forwarding to the binder keeps the grid's span lookup and the binder's row sizes in
     * agreement.
     */
    fun spanSizeFor(item: TeaserListItem): Int = binder.spanSizeFor(item)

    override fun getItemCount(): Int = items.size

    /**
     * The when has no else branch, so a new TeaserListItem subtype needs a view type here.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is TeaserListItem.Topic -> TYPE_TOPIC
        is TeaserListItem.Article -> TYPE_TEASER
        is TeaserListItem.Retry -> TYPE_RETRY
    }

    /**
     * Any view type other than teaser or topic gets the retry layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_TEASER -> TeaserHolder(binder.createTeaserView(parent))
        TYPE_TOPIC -> RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_teaser_list_topic, parent, false))
        else -> RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_teaser_list_retry, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Retry rows get a new click listener on every bind, replacing the last one, and topic
        // rows are filled by bindTopic.
        when (val item = items[position]) {
            is TeaserListItem.Article -> {
                // The cast holds because getItemViewType gave this position TYPE_TEASER, and
                // onCreateViewHolder builds only TeaserHolders for that type.
                holder as TeaserHolder
                // Cards come from a view pool that other teaser lists share: the first bind here
                // sends the card's clicks to this adapter.
                if (holder.listenedBy !== this) listen(holder)
                binder.bindTeaser(holder.teaser, item)
            }
            is TeaserListItem.Topic -> bindTopic(holder.itemView as TextView, item, holder)
            is TeaserListItem.Retry -> holder.itemView.findViewById<View>(R.id.btnTeaserListRetry)
                .setOnClickListener { retryClicks.tryEmit(Unit) }
        }
    }

    /**
     * The colors depend on isDarkMode, which is fixed at construction, so a theme change takes
     * effect only in a new adapter.
     */
    private fun bindTopic(view: TextView, item: TeaserListItem.Topic, holder: RecyclerView.ViewHolder) {
        view.text = item.name
        val context = view.context
        view.setTextColor(ContextCompat.getColor(context, if (isDarkMode) ColorResources.colorOnPrimaryOnly else ColorResources.colorPrimary))
        view.setBackgroundColor(ContextCompat.getColor(context, if (isDarkMode) ColorResources.colorPrimaryOnly else ColorResources.colorSurfaceVariant))
        // The listener reads bindingAdapterPosition at tap time, so the position stays right after
        // the list changes; it is NO_POSITION (-1) when the holder is not bound to this adapter.
        view.setOnClickListener {
            topicClicks.tryEmit(TopicAdapterClick.OpenTopic(item.label, item.name, holder.bindingAdapterPosition))
        }
    }

    /**
     * Marks the holder before starting four collectors in the owner's lifecycleScope, and those
     * collectors run until that scope is cancelled.
     */
    private fun listen(holder: TeaserHolder) {
        holder.listenedBy = this
        val scope = lifecycleOwner.lifecycleScope
        // A local helper that turns each Unit click into a TeaserAdapterClick carrying the
        // holder's position at tap time.
        fun Flow<Unit>.into(target: MutableSharedFlow<TeaserAdapterClick>) =
            onEach { target.tryEmit(TeaserAdapterClick(holder.bindingAdapterPosition)) }.launchIn(scope)
        // The card's own taps come from ViewClicks, and the other three streams come from
        // TeaserView itself.
        ViewClicks.clicks(holder.teaser).into(clicks)
        holder.teaser.getCommentsClicks().into(commentsClicks)
        holder.teaser.getSavedArticleClicks().into(savedArticleClicks)
        holder.teaser.getTagClicks().into(tagClicks)
    }

    /**
     * Keeps the card typed as TeaserView so binding does not need to cast itemView.
     */
    private class TeaserHolder(val teaser: TeaserView) : RecyclerView.ViewHolder(teaser) {
        /**
         * The adapter whose flows receive this card's clicks; it is null until the first listen.
         */
        var listenedBy: TeaserListAdapter? = null
    }

    private class RowHolder(view: View) : RecyclerView.ViewHolder(view)

    private companion object {
        /**
         * Extra buffer slots for each click flow.
         */
        const val BUFFER = 8
        /**
         * View type ids only need to be distinct within this adapter.
         */
        const val TYPE_TOPIC = 1
        const val TYPE_TEASER = 2
        const val TYPE_RETRY = 3
    }
}
