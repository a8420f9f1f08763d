package app.taboola

import android.content.Context
import com.taboola.android.TBLClassicUnit

/**
 * Makes the Taboola recommendation units shown below an article.
 */
class TaboolaController(private val context: Context) {
    /**
     * [onItemClick] gets the tapped item's url; it answers whether the app handled the tap.
     */
    fun createClassicUnit(url: String, onItemClick: (String?) -> Boolean): TBLClassicUnit =
        TBLClassicUnit(context, url, onItemClick)
}
