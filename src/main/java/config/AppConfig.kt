/*
 * The premium offer as read from the app config: header texts, which features are on, and their
 * urls. AppConfigDao implements it.
 */
package config

/**
 * The premium offer as the app config describes it.
 */
interface AppConfig {
    fun headerTitle(): String
    fun headerSubtitle(): String
    fun isNewsDigestEnabled(): Boolean
    fun isEditEnabled(): Boolean
    fun editUrl(): String
    /**
     * Nullable, unlike the other texts.
     */
    fun editTitle(): String?
    fun isExclusiveOffersEnabled(): Boolean
    fun exclusiveOffersUrl(): String
    fun isPuzzlesEnabled(): Boolean
    fun puzzlesUrl(): String
    fun isTextToSpeechEnabled(): Boolean
    fun isAdFreeEnabled(): Boolean
    fun isUnlimitedArticlesEnabled(): Boolean
}
