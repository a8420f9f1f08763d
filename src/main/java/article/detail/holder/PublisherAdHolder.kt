package article.detail.holder

import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.jaltevio.R
import com.jaltevio.article.fragment.ad.PublisherAdItem
import com.jaltevio.article.ui.detail.action.SubscribeClicked
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content
import com.jaltevio.domain.util.SubscriptionTrigger

/**
 * @param showTitle whether the ad title is shown.
 */
class PublisherAdHolder(
    itemView: View,
    showTitle: Boolean,
    private val subscriptionEnabled: Boolean
) : ContentHolder(itemView) {

    private val adView: CardView = itemView.findViewById(R.id.mcvAdView)
    private val subscribeButton: View = itemView.findViewById(R.id.btnSubscription)

    init {
        itemView.findViewById<View>(R.id.tvAdTitle)
            .also { adTitle ->
                adTitle.visibility = if (showTitle) View.VISIBLE else View.GONE
            }

        setClickListener()
    }

    private fun loadAdView(content: Content): View? {
        // Looks up the cached item under VIEW_PUBLISHER_AD; the !! throws NullPointerException when
        // nothing is cached for this content.
        return (adapterContentCache
            .get(ArticleContentAdapter.VIEW_PUBLISHER_AD, content) as PublisherAdItem?)!!.view
    }

    private fun setClickListener() {
        subscribeButton.setOnClickListener {
            clicks.apply {
                onNext(SubscribeClicked(trigger = SubscriptionTrigger.AD_FREE))
            }
        }
    }

    /**
     * Checks if the ad view is the last view attached to the card.
     */
    private fun isLastChild(publisherAdView: View?): Boolean {
        // Only the last child is compared; attachView clears the card first, so the ad view is
        // normally its only child.
        return publisherAdView != null
                && adView.childCount > 0
                && adView
            .getChildAt(adView.childCount - 1) == publisherAdView
    }

    private fun updateSubscribeVisibility(subscriptionEnabled: Boolean) {
        // INVISIBLE keeps the button's space, so the card layout does not shift when subscriptions
        // are off.
        subscribeButton.visibility = if (subscriptionEnabled) View.VISIBLE else View.INVISIBLE
    }

    override fun bindContent(articleUi: ArticleUi, content: Content) {
        val publisherAdView = loadAdView(content)
        // Runs before the early return so visibility is refreshed even when the ad view is reused.
        updateSubscribeVisibility(subscriptionEnabled)

        // Skip re-attaching when the ad view is already attached to the card.
        if (isLastChild(publisherAdView)) {
            return
        }

        // Reached when the ad view is not already the card's last child; a null ad view throws
        // here.
        AdViewAttacher.attachView(adView, publisherAdView!!)
    }

    /**
     * Attaches the ad view to the card container, detaching it from any previous parent.
     */
    companion object AdViewAttacher {

        private fun attachView(container: ViewGroup, adView: View) {
            if (container.childCount > 0) {
                container.removeAllViews()
            }
            (adView.parent as? ViewGroup)?.removeView(adView)

            container.addView(adView)
        }
    }
}
