/*
 * One value per offer; PremiumViewModel falls back to AD_FREE.
 */
package com.jaltevio.domain.util

/**
 * What made the user open the subscription offer.
 */
enum class SubscriptionTrigger {
    AD_FREE, NEWS_DIGEST, MEN_EDIT, EXCLUSIVE_OFFERS, CROSSWORDS
}
