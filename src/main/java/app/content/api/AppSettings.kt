/*
 * Declares the app's settings contract: subscription, session, display, plan and device values are
 * plain getters. Syncing, refreshing, clearing the session and the consent check are suspend
 * functions and must run in a coroutine.
 */
package app.content.api

import com.github.michaelbull.result.Result

interface AppSettings {

    fun isSubscribed(): Boolean
    fun isOffline(): Boolean

    /**
     * Reports its outcome through a Result, so callers check for an Err holding a Throwable.
     */
    suspend fun syncSettings(): Result<Unit, Throwable>
    suspend fun refreshSettings(force: Boolean)

    fun getUserId(): String
    fun getPushToken(): String
    fun isOptedIn(): Boolean
    suspend fun clearSession()
    fun getSessionToken():String

    fun isAdFree(): Boolean
    fun isDarkMode(): Boolean
    fun isNotificationsOn(): Boolean
    fun getLocale(): String
    fun getCountryCode(): String
    suspend fun hasConsent(): Boolean

    fun isPremium(): Boolean
    fun getPlanName(): String
    fun isTrialActive(): Boolean

    fun isFirstLaunch(): Boolean
    fun getDeviceId(): String
    fun getAppVersion(): String
    fun isBetaUser(): Boolean
    fun getRegion(): String
    fun isTeaserOptionEnabled(): Boolean
}
