/*
 * Serves AppConfig from the app config cached in the shared NewsStore; refresh fetches it from
 * NewsApiService and replaces the cached copy. Every read takes the store's lock and reads the
 * cached config again, so answers change as soon as a refresh lands. Absent sections give empty
 * strings and false.
 */
package config

import com.jaltevio.data.news.db.config.AppConfigDbo
import com.jaltevio.data.news.remote.NewsApiService
import com.jaltevio.data.news.repository.NewsStore

/**
 * The app config fetched from the news API. Premium features are enabled by the entitlements the
 * config's premium section lists; before the first fetch nothing is enabled.
 */
class AppConfigDao(
    private val api: NewsApiService,
    private val store: NewsStore
) : AppConfig {

    /**
     * Read again under the store's lock on every access; before the first fetch a newly built
     * AppConfigDbo is used.
     */
    private val config: AppConfigDbo get() = synchronized(store) { store.appConfig } ?: AppConfigDbo()

    /**
     * True only when the premium entitlements contain that exact name; a missing section or list
     * gives false.
     */
    private fun entitled(entitlement: String) = config.premium?.entitlements?.contains(entitlement) == true

    /**
     * The API call runs outside the lock; if it throws, the cached config stays as it was.
     */
    suspend fun refresh() {
        val appConfig = api.appConfig()
        synchronized(store) { store.appConfig = appConfig }
    }

    fun isLoaded(): Boolean = synchronized(store) { store.appConfig != null }

    fun planName(): String = config.premium?.name.orEmpty()

    /**
     * The key of the home topic configured for a premium item (matched by its key or url), or ""
     * when none is.
     */
    fun getPremiumTopicKey(key: String): String = synchronized(store) {
        // Items without a topic are skipped, and the first match in home config order wins.
        // Example: key "x" equal to the url of the topic with key "k" returns "k".
        store.homeConfig?.homeConfigItems?.mapNotNull { it.topic }
            ?.firstOrNull { key.isNotEmpty() && (it.key == key || it.url == key) }?.key.orEmpty()
    }

    override fun headerTitle(): String = config.featureTabs?.premium?.title.orEmpty()
    override fun headerSubtitle(): String = config.featureTabs?.premium?.subtitle.orEmpty()
    override fun isNewsDigestEnabled(): Boolean = entitled("newsDigest")
    override fun isEditEnabled(): Boolean = entitled("edit")
    override fun editUrl(): String = config.featureUrls?.editUrl.orEmpty()
    /**
     * A missing or empty edit name gives null.
     */
    override fun editTitle(): String? = config.premium?.editName?.ifEmpty { null }
    override fun isExclusiveOffersEnabled(): Boolean = entitled("exclusiveOffers")
    override fun exclusiveOffersUrl(): String = config.featureUrls?.exclusiveOffersUrl.orEmpty()
    override fun isPuzzlesEnabled(): Boolean = entitled("puzzles")
    override fun puzzlesUrl(): String = config.featureUrls?.puzzlesUrl.orEmpty()
    override fun isTextToSpeechEnabled(): Boolean = entitled("textToSpeech")
    override fun isAdFreeEnabled(): Boolean = entitled("adFree")
    override fun isUnlimitedArticlesEnabled(): Boolean = entitled("unlimitedArticles")
}
