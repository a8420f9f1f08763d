/*
 * Builds each value once per equal (viewType, content) pair and never drops it. A create that
 * returns null runs again on the next get, because getOrPut treats a stored null as missing.
 */
package article.detail.holder

import com.jaltevio.domain.model.content.Content

/**
 * Objects made once per view type and content block (e.g. an ad view) and kept while the adapter
 * lives, so recycled holders show the same ones.
 */
class AdapterContentCache(private val create: (viewType: Int, content: Content) -> Any?) {

    private val items = HashMap<Pair<Int, Content>, Any?>()

    fun get(viewType: Int, content: Content): Any? = items.getOrPut(viewType to content) { create(viewType, content) }
}
