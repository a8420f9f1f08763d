/*
 * Lead media header view that inflates the layout supplied by its base class and restyles the
 * affiliate banner, tag and subtype on top of the base behaviour. No author image is ever loaded,
 * because loadAuthorImage is empty. localLinkMovementMethod is lateinit and must be assigned
 * before applyColorway runs, or reading it throws.
 */
package com.jaltevio.article.fragment.leadmedia

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.jaltevio.article.R
import com.jaltevio.core.resources.AttrResources
import com.jaltevio.core.resources.ColorResources
import com.jaltevio.core.resources.StyleResources
import app.text.LocalLinkMovementMethod
import app.theme.ThemeResolver
import com.jaltevio.sharednews.utils.ContextUtils

class LeadMediaAuthorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractLeadMediaAuthorView(context, attrs, defStyleAttr) {

    lateinit var localLinkMovementMethod: LocalLinkMovementMethod

    init {
        // Inflates into this view and attaches the result, so the children exist before the job
        // title lookup and before bindViews, which runs last.
        LayoutInflater.from(context).inflate(layout, this, true)
        initAuthorJobTitleView()
        bindViews()
    }

    private fun initAuthorJobTitleView() {
        authorJobTitleTextView = findViewById(R.id.lblArticleLeadMediaAuthorJobTitle)
    }

    override fun loadAuthorImage(authorImageUrl: String?, placeholderArticleAuthor: Drawable?) {
        // Intentionally does nothing.
    }

    override fun getOnPrimaryColor(): Int = ColorResources.colorOnPrimaryOnly

    @AttrRes
    override fun getTagButtonStyle(colorwayWidgetPainter: ThemeResolver): Int =
        AttrResources.standardTagButtonStyle

    override fun setTag(
        tagText: CharSequence,
        colorwayWidgetPainter: ThemeResolver,
        isClickableTag: Boolean
    ) {
        super.setTag(tagText, colorwayWidgetPainter, isClickableTag)
        // The tag layout is updated only after the base has applied the tag text and style.
        updateTagLayout()
    }

    override fun applyColorway(
        colorwayWidgetPainter: ThemeResolver
    ) {
        // The affiliate banner gets a fixed primary background here, whatever painter is passed
        // in.
        vArticleLeadAffiliate.setBackgroundColor(ContextUtils.getColor(context, ColorResources.colorPrimaryOnly))
        TextViewCompat.setTextAppearance(lblArticleLeadAffiliate, StyleResources.Text_Caption)
        val processedText = buildAffiliateText()
        lblArticleLeadAffiliate.movementMethod = localLinkMovementMethod
        // Link color is set after the text appearance, so a link color carried by that style
        // cannot override it.
        lblArticleLeadAffiliate.setLinkTextColor(ContextUtils.getColor(context, ColorResources.colorPrimary))
        lblArticleLeadAffiliate.text = processedText
    }

    override fun applySubType(subtype: CharSequence?, colorwayWidgetPainter: ThemeResolver) {
        super.applySubType(subtype, colorwayWidgetPainter)
        // Runs after the base call, so this text color and the bordered background replace
        // whatever the base set on the subtype view.
        subTypeTextView.setTextColor(ContextCompat.getColor(context, ColorResources.colorOnBackground))
        subTypeTextView.background = ContextCompat.getDrawable(context, R.drawable.shape_subtype_with_border)
    }
}
