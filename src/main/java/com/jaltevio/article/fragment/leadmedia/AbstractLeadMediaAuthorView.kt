/*
 * A header base that turns the feature on, colours the megaphone label with the subclass's
 * on-primary colour, and routes subtype display through an overridable hook.
 */
package com.jaltevio.article.fragment.leadmedia

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.theme.ThemeResolver
import com.jaltevio.article.R

/**
 * The standard header: it shows the LIVE, BREAKING and EXCLUSIVE headings.
 */
abstract class AbstractLeadMediaAuthorView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    AbstractLeadMediaView(context, attrs, defStyleAttr) {

    override fun isFeatureEnabled(): Boolean = true

    /** The text colour on the colorway's primary colour (the megaphone). */
    @ColorRes
    abstract fun getOnPrimaryColor(): Int

    override fun showMegaphone(megaphone: String, megaphoneColor: Int) {
        // Super runs first, so the colour set here is the last one applied to the label.
        super.showMegaphone(megaphone, megaphoneColor)
        findViewById<TextView>(R.id.lblArticleLeadMediaMegaphone).setTextColor(ContextCompat.getColor(context, getOnPrimaryColor()))
    }

    /**
     * Goes through applySubType so subclasses can change how the subtype is shown.
     */
    override fun showSubtype(subtype: CharSequence?, colorwayWidgetPainter: ThemeResolver) =
        applySubType(subtype, colorwayWidgetPainter)

    /**
     * The default calls the parent's showSubtype directly, skipping this class's override, so it
     * does not recurse.
     */
    open fun applySubType(subtype: CharSequence?, colorwayWidgetPainter: ThemeResolver) =
        super.showSubtype(subtype, colorwayWidgetPainter)
}
