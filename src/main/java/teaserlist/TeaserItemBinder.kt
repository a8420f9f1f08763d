/*
 * Lets TeaserListAdapter delegate its cards: createTeaserView runs once per holder, bindTeaser on
 * every bind, and the adapter forwards its own spanSizeFor here.
 */
package teaserlist

import android.view.ViewGroup
import com.jaltevio.teaser.model.TeaserListItem
import teaser.view.TeaserView

/**
 * Builds and fills the teaser cards of a TeaserListAdapter and sizes its rows.
 */
interface TeaserItemBinder {
    fun createTeaserView(parent: ViewGroup): TeaserView

    fun bindTeaser(view: TeaserView, item: TeaserListItem.Article)

    /** The grid spans the item takes. */
    fun spanSizeFor(item: TeaserListItem): Int
}
