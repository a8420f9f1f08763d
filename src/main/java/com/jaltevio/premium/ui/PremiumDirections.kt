package com.jaltevio.premium.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import navigation.R

/**
 * No-argument actions that only name the news digest and the manage-subscriptions destinations.
 */
class PremiumDirections {
    companion object {
        fun toNewsDigest(): NavDirections =
           ActionOnlyNavDirections(R.id.commandNewsDigest)

        fun actionManageSubscriptions(): NavDirections =
           ActionOnlyNavDirections(R.id.actionManageSubscriptions)
    }
}
