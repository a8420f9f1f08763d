package app.theme

import android.content.Context
import androidx.annotation.ColorInt

/**
 * Resolves the appropriate theme based on the article theme.
 */
class ThemeResolver(articleStyle: String?) {

    /**
     * Always an ArticleThemeProvider; articleStyle is simply passed through.
     */
    private val provider: ThemeProvider = ArticleThemeProvider(articleStyle)

    /**
     * Returns a specific overlay color value.
     *
     * @return an overlay color
     */
    @ColorInt
    fun resolveOverlayColor(context: Context): Int {
        return provider.getOverlayColor(context)
    }

    /**
     * Returns a specific primary color value.
     *
     * @return a primary color
     */
    @ColorInt
    fun resolvePrimaryColor(getColorResCompat: (Int) -> Int): Int {
        // The caller's lookup turns the resource id into a color, so no Context is needed here.
        return getColorResCompat(provider.getPrimaryColorRes())
    }

    /**
     * Returns a specific fallback color value.
     *
     * @return a fallback color
     */
    @ColorInt
    fun resolveFallbackColor(getColorResCompat: (Int) -> Int): Int {
        // The fallback is an attribute id, so the supplied lookup must resolve attributes too.
        return getColorResCompat(provider.getFallbackRes())
    }

    /**
     * Returns the highlight color, resolved from the colorway's fallback attribute.
     *
     * @return a highlight color
     */
    @ColorInt
    fun resolveHighlightColor(getColorResCompat: (Int) -> Int): Int {
        return getColorResCompat(provider.getFallbackRes())
    }
}
