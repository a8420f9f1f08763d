/*
 * A full-width text view for one paragraph. Its HTML is turned into styled text with bullets sized
 * from dimension resources.
 */
package com.jaltevio.article.fragment.paragraph

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.text.HtmlTextFormatter
import com.jaltevio.R
import com.jaltevio.article.text.TextSettings
import com.jaltevio.core.resources.DimenResources

/**
 * One paragraph of an article, given as HTML (bullet lists and links included).
 */
class ParagraphContentTypeView(context: Context) : AppCompatTextView(context) {

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val margin = resources.getDimensionPixelSize(DimenResources.viewMargin)
        setPadding(margin, margin / 2, margin, margin / 2)
    }

    /**
     * The size is set in sp from the settings (17 from TextSettings), so it follows the user's
     * font scale.
     */
    fun bindParagraph(text: String, textSettings: TextSettings) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSettings.paragraphTextSize())
        // The bullet radius and gap are passed in pixels, converted from dimension resources on
        // each bind.
        this.text = HtmlTextFormatter.formatHtmlText(
            text,
            resources.getDimensionPixelSize(R.dimen.article_paragraph_bullet_radius),
            resources.getDimensionPixelSize(R.dimen.article_paragraph_bullet_gap)
        )
    }
}
