/*
 * Shows a subscribe button whose listener, set at construction, emits SubscribeClicked with the
 * AD_FREE trigger into the clicks stream. Each bind shows or hides the button according to the
 * flag given at construction.
 */
package article.detail.holder

import android.annotation.SuppressLint
import android.view.View
import com.jaltevio.R
import com.jaltevio.article.ui.detail.action.SubscribeClicked
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content
import com.jaltevio.domain.util.SubscriptionTrigger

@Suppress("UNUSED")
class SubscriptionHolder(
    itemView: View,
    private val subscriptionEnabled: Boolean
) : ContentHolder(itemView) {

    private val subscribeButton = itemView.findViewById<View>(R.id.btnSubscription)

    init {
        setClickListener()
    }

    private fun updateVisibility(subscriptionEnabled: Boolean) {
        // INVISIBLE rather than GONE keeps the button's space in the layout when subscriptions are
        // off.
        subscribeButton.visibility = if (subscriptionEnabled) View.VISIBLE else View.INVISIBLE
    }

    @SuppressLint("CheckResult")
    private fun setClickListener() {
        subscribeButton.setOnClickListener {
            clicks.apply {
                onNext(SubscribeClicked(trigger = SubscriptionTrigger.AD_FREE))
            }
        }
    }

    override fun bindContent(articleUi: ArticleUi, content: Content) {
        updateVisibility(subscriptionEnabled)
    }
}
