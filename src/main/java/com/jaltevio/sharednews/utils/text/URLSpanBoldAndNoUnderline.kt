/*
 * A link span whose drawing differs only in its text paint.
 */
package com.jaltevio.sharednews.utils.text

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.URLSpan

/**
 * A link drawn in bold and without the underline.
 */
class URLSpanBoldAndNoUnderline(url: String) : URLSpan(url) {
    override fun updateDrawState(ds: TextPaint) {
        // super runs first, so the underline and typeface set next override its settings.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.typeface = Typeface.create(ds.typeface, Typeface.BOLD)
    }
}
