package app.theme

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes

/**
 * Methods return resource ids, except getOverlayColor, which resolves a color against a Context;
 * getFallbackRes returns an attribute id, not a color resource.
 */
interface ThemeProvider {

    /**
     * Provides a style resource used to update the theme itself.
     *
     * @return the style resource
     */
    @StyleRes
    fun getStyleRes(): Int

    /**
     * Returns a translucent color value appropriate for UI "overlay" items.
     *
     * @param context the context
     * @return the overlay color
     */
    @ColorInt
    fun getOverlayColor(context: Context): Int

    /**
     * Returns a primary color resource.
     *
     * @return a color resource
     */
    @ColorRes
    fun getPrimaryColorRes(): Int

    /**
     * Returns a fallback color resource.
     *
     * @return a color resource
     */
    @AttrRes
    fun getFallbackRes(): Int
}
