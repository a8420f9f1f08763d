package com.jaltevio.premium.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import navigation.R

/**
 * No-argument action that only names the news digest destination.
 */
class PremiumDirections {
    companion object {
        fun toNewsDigest(): NavDirections =
           ActionOnlyNavDirections(R.id.commandNewsDigest)
    }
}
