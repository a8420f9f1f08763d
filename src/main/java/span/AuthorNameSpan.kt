/*
 * The span only switches on fake bold; it never uses imageLoader, which it carries as a public
 * property.
 */
package span

import android.text.TextPaint
import android.text.style.CharacterStyle
import com.jaltevio.sharednews.image.ImageLoader

/**
 * Sets the author names of a byline in bold; made with the loader of the authors' pictures.
 */
class AuthorNameSpan(val imageLoader: ImageLoader.Request) : CharacterStyle() {
    override fun updateDrawState(tp: TextPaint) {
        tp.isFakeBoldText = true
    }
}
