/*
 * Enum of the three screens a sign-in request can start from.
 */
package com.jaltevio.domain.model.auth

/**
 * Where a sign-in request started.
 */
enum class SsoEventOrigin {
    HOME_FEED, ARTICLE, PREMIUM
}
