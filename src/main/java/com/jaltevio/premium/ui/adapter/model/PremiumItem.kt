/*
 * Sealed row types of the premium list. PremiumViewModel reacts to clicks only on ContentItem and
 * Subscription, and both carry hasActiveSubscription, so the row can be drawn for either state.
 */
package com.jaltevio.premium.ui.adapter.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.jaltevio.domain.util.SubscriptionTrigger
import com.jaltevio.premium.R

/**
 * The rows of the premium list, in the order PremiumFragment builds them.
 */
sealed class PremiumItem {
    /**
     * The title and subtitle are plain strings, not string resource ids like most rows.
     */
    data class Header(val title: String, val subtitle: String, val hasActiveSubscription: Boolean) : PremiumItem()

    /**
     * Divider holds no data, so one shared object serves every divider row.
     */
    object Divider : PremiumItem()

    /**
     * [customTitle], when set, is shown instead of [title].
     */
    data class ContentItem(
        @DrawableRes val icon: Int,
        @StringRes val title: Int = R.string.premium_edit_title,
        @StringRes val text: Int,
        val type: String,
        val url: String,
        val trigger: SubscriptionTrigger,
        val hasActiveSubscription: Boolean,
        val customTitle: String? = null,
    ) : PremiumItem()

    data class Label(@StringRes val text: Int) : PremiumItem()

    data class Feature(@DrawableRes val icon: Int, @StringRes val title: Int, @StringRes val text: Int) : PremiumItem()

    /**
     * Holds a title and a text for both states, but a button text only for the unsubscribed one.
     */
    data class Subscription(
        @StringRes val unsubscribedTitle: Int,
        @StringRes val unsubscribedText: Int,
        @StringRes val subscribedTitle: Int,
        @StringRes val subscribedText: Int,
        @StringRes val unsubscribedButton: Int,
        val hasActiveSubscription: Boolean,
    ) : PremiumItem()
}
