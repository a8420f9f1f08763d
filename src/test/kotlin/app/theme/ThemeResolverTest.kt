/*
 * Checks ThemeResolver built with the argument "any": its overlay colour comes from the primary
 * colour resource, and its primary, fallback and highlight colours each ask a caller-given lookup
 * for a default colorway id. It also checks that ArticleThemeProvider given null picks the default
 * colorway style.
 */
package app.theme

import androidx.core.content.ContextCompat
import com.jaltevio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ThemeResolverTest {

    @Test
    fun resolvesColorwayColors() {
        val context = RuntimeEnvironment.getApplication()
        val resolver = ThemeResolver("any")
        val primary = ContextCompat.getColor(context, R.color.colorPrimaryOnly)
        // The overlay keeps the primary colour's RGB and replaces its alpha with 51 (0x33), so a
        // primary of 0xFF1E88E5 becomes 0x331E88E5.
        assertEquals((primary and 0x00FFFFFF) or (51 shl 24), resolver.resolveOverlayColor(context))
        val asked = mutableListOf<Int>()
        // The lookup records each requested id and returns id + 1, so every result shows which id
        // was asked for.
        val lookup = { id: Int -> asked += id; id + 1 }
        assertEquals(R.color.colorwayDefault + 1, resolver.resolvePrimaryColor(lookup))
        assertEquals(R.attr.colorwayDefault + 1, resolver.resolveFallbackColor(lookup))
        assertEquals(R.attr.colorwayDefault + 1, resolver.resolveHighlightColor(lookup))
        // Each method makes exactly one lookup, in call order: the colour resource for primary,
        // and the attribute for fallback and highlight.
        assertEquals(listOf(R.color.colorwayDefault, R.attr.colorwayDefault, R.attr.colorwayDefault), asked)
        assertEquals(R.style.ColorwayDefaultTheme, ArticleThemeProvider(null).getStyleRes())
    }
}
