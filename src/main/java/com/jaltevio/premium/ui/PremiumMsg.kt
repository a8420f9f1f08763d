/*
 * The single message type, carrying the app config and the subscription state together.
 */
package com.jaltevio.premium.ui

import config.AppConfigDao

sealed class PremiumMsg {
    data class Loaded(
        val appConfig: AppConfigDao,
        val hasActiveSubscription: Boolean
    ) : PremiumMsg()
}
