/*
 * Screen state is Initial until the first Loaded message, then Ready.
 */
package com.jaltevio.premium.ui

import config.AppConfigDao

sealed class PremiumState {
    object Initial : PremiumState()
    data class Ready(
        val appConfig: AppConfigDao,
        val hasActiveSubscription: Boolean
    ) : PremiumState()
}
