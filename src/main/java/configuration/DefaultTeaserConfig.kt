/*
 * A plain TeaserConfig that keeps its values, plus the teaser settings it was made with.
 */
package configuration

import android.graphics.drawable.Drawable
import settings.TeaserSettingsHolder

class DefaultTeaserConfig(
    val settings: TeaserSettingsHolder.TeaserSettings,
    override val emptyPlaceHolder: Drawable,
    override val hasSubtype: Boolean
) : TeaserConfig
