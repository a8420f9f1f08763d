/*
 * Decides whether a link belongs to the domain in the app config, and pulls an article id out of
 * such links.
 */
package app.network

import android.net.Uri
import com.jaltevio.data.news.repository.NewsStore

/**
 * Tells the app's own links (those on the app config's domain) from others.
 */
class DomainChecker(private val store: NewsStore) {

    /**
     * Read anew on every call, under the store's lock, so a config loaded later is seen. With no
     * config it is empty.
     */
    private val domain: String get() = synchronized(store) { store.appConfig?.domain }.orEmpty()

    /**
     * An empty domain makes every url external. The host is compared ignoring case, and a url with
     * no host never matches.
     */
    fun isInternal(url: String): Boolean = domain.isNotEmpty() && Uri.parse(url).host.equals(domain, ignoreCase = true)

    /**
     * The id of the article an internal link points to: its last path segment starts with the id,
     * e.g. ".../news/1002-why-the-tram-matters" gives "1002"; null for any other link.
     */
    fun articleId(url: String): String? {
        if (!isInternal(url)) return null
        val id = Uri.parse(url).lastPathSegment?.substringBefore('-').orEmpty()
        // A segment with no dash is kept whole, so "1002" gives "1002". "12ab-x" gives "12ab",
        // which has letters, so the result is null.
        return id.takeIf { it.isNotEmpty() && it.all(Char::isDigit) }
    }
}
