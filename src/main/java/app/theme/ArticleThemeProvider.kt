/*
 * Supplies one fixed default colorway to ThemeProvider callers. Each method returns a constant
 * resource, and only the overlay colour needs a Context to resolve.
 */
package app.theme

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.core.graphics.ColorUtils
import com.jaltevio.core.resources.AttrResources
import com.jaltevio.core.resources.ColorResources
import com.jaltevio.core.resources.StyleResources
import com.jaltevio.sharednews.utils.ContextUtils

class ArticleThemeProvider(private val articleStyle: String?) : ThemeProvider {

    @StyleRes
    override fun getStyleRes(): Int {
        return StyleResources.ColorwayDefaultTheme
    }

    @ColorInt
    override fun getOverlayColor(context: Context): Int {
        // Keeps the resolved primary colour's RGB and sets its alpha to 51 of 255, about 20%
        // opacity, which makes the overlay translucent.
        return ColorUtils.setAlphaComponent(
            ContextUtils.resolveColor(context, ColorResources.colorPrimaryOnly), 51
        )
    }

    @ColorRes
    override fun getPrimaryColorRes(): Int {
        return ColorResources.colorwayDefault
    }

    @ColorRes
    override fun getFallbackRes(): Int {
        return AttrResources.colorwayDefault
    }
}
