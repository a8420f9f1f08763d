/*
 * Answers the app's settings queries from three sources: private shared preferences named
 * "settings", the billing client's purchase state, and system services such as the network
 * checker, notification manager and locale. Subscription alone decides ad-free and premium status.
 * The app config is refreshed through AppConfigDao, and refreshSettings skips that refresh once
 * the config is loaded, unless forced.
 */
package com.jaltevio.data.settings

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import app.content.api.AppSettings
import billing.BillingClient
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.runCatching
import config.AppConfigDao
import java.util.Locale
import java.util.UUID
import network.NetworkChecker

/**
 * The app's settings: the user's choices kept in shared preferences, the subscription as the
 * store reports it, and the app config from the news API.
 */
class SettingsRepository(
    private val context: Context,
    private val billing: BillingClient,
    private val networkChecker: NetworkChecker,
    private val appConfigDao: AppConfigDao
) : AppSettings {

    private val preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /** Counts the app's starts; the first one is the first launch. */
    fun recordLaunch() {
        // Counts 1 on the first start. apply updates the in-memory preferences at once and writes
        // to disk in the background.
        preferences.edit().putInt(KEY_LAUNCHES, preferences.getInt(KEY_LAUNCHES, 0) + 1).apply()
    }

    override fun isSubscribed(): Boolean = billing.isPurchased
    override fun isOffline(): Boolean = !networkChecker.isNetworkAvailable()

    /**
     * Any Throwable from refresh is returned as an Err instead of being thrown.
     */
    override suspend fun syncSettings(): Result<Unit, Throwable> = runCatching { appConfigDao.refresh() }
    override suspend fun refreshSettings(force: Boolean) {
        // The Result from syncSettings is not checked, so a failed refresh ends without an error
        // reaching the caller.
        if (force || !appConfigDao.isLoaded()) syncSettings()
    }

    /**
     * Created on the first call and stored, so later calls return the same UUID. apply makes the
     * value visible at once, so an immediate second call already reads it.
     */
    override fun getUserId(): String = preferences.getString(KEY_USER_ID, null)
        ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_USER_ID, it).apply() }
    /**
     * SharedPreferences treats putting a null string as removing it, so the empty default applies
     * and the !! holds.
     */
    override fun getPushToken(): String = preferences.getString(KEY_PUSH_TOKEN, "")!!
    override fun isOptedIn(): Boolean = preferences.getBoolean(KEY_OPTED_IN, false)
    override suspend fun clearSession() {
        preferences.edit().remove(KEY_SESSION_TOKEN).apply()
    }
    override fun getSessionToken(): String = preferences.getString(KEY_SESSION_TOKEN, "")!!

    override fun isAdFree(): Boolean = isSubscribed()
    /**
     * Masks uiMode down to its night bits and compares them with night-yes, so it reflects the
     * current configuration rather than a stored choice.
     */
    override fun isDarkMode(): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    override fun isNotificationsOn(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
    override fun getLocale(): String = Locale.getDefault().toLanguageTag()
    override fun getCountryCode(): String = Locale.getDefault().country
    override suspend fun hasConsent(): Boolean = preferences.getBoolean(KEY_CONSENT, false)

    override fun isPremium(): Boolean = isSubscribed()
    /**
     * Subscribers get the plan name from the app config; everyone else gets an empty string.
     */
    override fun getPlanName(): String = if (isSubscribed()) appConfigDao.planName() else ""
    override fun isTrialActive(): Boolean = false

    /**
     * Counts 0 and 1 both count as the first launch, so this is true before recordLaunch runs and
     * throughout the first run.
     */
    override fun isFirstLaunch(): Boolean = preferences.getInt(KEY_LAUNCHES, 0) <= 1
    /**
     * ANDROID_ID is scoped per app signing key and user since Android 8.0. A null result becomes
     * an empty string.
     */
    @SuppressLint("HardwareIds")
    override fun getDeviceId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
    /**
     * versionName may be null, in which case an empty string is returned.
     */
    override fun getAppVersion(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    override fun isBetaUser(): Boolean = preferences.getBoolean(KEY_BETA, false)
    /**
     * Uses the first locale of the resource configuration, which can differ from Locale.getDefault
     * if the default was changed in code.
     */
    override fun getRegion(): String = context.resources.configuration.locales[0].country
    /**
     * Defaults to true when never set, unlike the other preference flags, which default to false.
     */
    override fun isTeaserOptionEnabled(): Boolean = preferences.getBoolean(KEY_TEASER_OPTIONS, true)

    /**
     * These keys name the stored values, so renaming one strands the old entry; for example, a
     * renamed user id key would generate a new UUID.
     */
    private companion object {
        const val KEY_LAUNCHES = "launches"
        const val KEY_USER_ID = "user_id"
        const val KEY_PUSH_TOKEN = "push_token"
        const val KEY_OPTED_IN = "opted_in"
        const val KEY_SESSION_TOKEN = "session_token"
        const val KEY_CONSENT = "consent"
        const val KEY_BETA = "beta"
        const val KEY_TEASER_OPTIONS = "teaser_options"
    }
}
