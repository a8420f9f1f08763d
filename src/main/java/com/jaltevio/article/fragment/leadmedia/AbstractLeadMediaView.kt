/*
 * The base for header variants. Tag display goes through an overridable setTag that restyles the
 * tag button, and author image display goes through an abstract loader. Subclasses inflate their
 * layout, call bindViews, then fill the views.
 */
package com.jaltevio.article.fragment.leadmedia

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.theme.ThemeResolver
import com.jaltevio.article.R

/**
 * A header variant that inflates its own layout and then calls [bindViews].
 */
abstract class AbstractLeadMediaView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ArticleDetailLeadMediaView(context, attrs, defStyleAttr) {

    /**
     * Finds the views and makes the live animator and image corners (initView); call after inflating.
     */
    protected fun bindViews() = initView()

    /**
     * Called from showAuthorImage only after the author image view is made visible.
     */
    abstract fun loadAuthorImage(authorImageUrl: String?, placeholderArticleAuthor: Drawable?)

    /**
     * The view is made visible before loading, and refreshAuthorLayout hides it again.
     */
    override fun showAuthorImage(authorImageUrl: String, placeholderArticleAuthor: Drawable?) {
        authorImageView?.visibility = View.VISIBLE
        loadAuthorImage(authorImageUrl, placeholderArticleAuthor)
    }

    override fun showTag(tagText: CharSequence, colorwayWidgetPainter: ThemeResolver, isClickableTag: Boolean) =
        setTag(tagText, colorwayWidgetPainter, isClickableTag)

    /**
     * Super here is the parent's showTag, not this class's override, so showTag → setTag → super
     * does not loop. styleTagButton then runs on the button the parent just set up.
     */
    open fun setTag(tagText: CharSequence, colorwayWidgetPainter: ThemeResolver, isClickableTag: Boolean) {
        super.showTag(tagText, colorwayWidgetPainter, isClickableTag)
        styleTagButton()
    }

    /** Keeps only the tag button added last, so binding again replaces the tag. */
    fun updateTagLayout() {
        val tagFrame = findViewById<ViewGroup>(R.id.flArticleLeadMediaTag)
        // All children but the last are removed: with 3 tag buttons, the first 2 go and the newest
        // stays.
        tagFrame.removeViews(0, tagFrame.childCount - 1)
    }

    /**
     * Makes the inherited affiliate warning text public.
     */
    fun buildAffiliateText(): CharSequence = buildAffiliateWarning()

    /** Lays the author block out without the author image (e.g. when it could not be loaded). */
    open fun refreshAuthorLayout() {
        authorImageView?.visibility = View.GONE
    }
}
