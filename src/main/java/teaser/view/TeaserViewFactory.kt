/*
 * Builds a TeaserView with no XML attributes, wrapping the shared TeaserSettingsHolder settings,
 * the given empty-image placeholder and the hasSubtype flag in a DefaultTeaserConfig.
 */
package teaser.view

import android.content.Context
import android.graphics.drawable.Drawable

import configuration.DefaultTeaserConfig

import settings.TeaserSettingsHolder

object TeaserViewFactory {
    fun createTeaserView(
        context: Context,
        emptyPlaceHolder: Drawable,
        hasSubtype: Boolean
    ): TeaserView {
        return TeaserView(context = context, attrs = null, teaserConfig = DefaultTeaserConfig(
            TeaserSettingsHolder.TeaserSettings, emptyPlaceHolder, hasSubtype ))
    }
}
