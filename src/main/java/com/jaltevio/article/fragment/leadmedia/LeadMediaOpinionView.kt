/*
 * Lead media header view for opinion pieces that loads a rounded author image and draws the author
 * name in white. Inflation, image lookup and bindViews run in that order during construction.
 * After a failed image load, and on any other refreshAuthorLayout call, the author name's top
 * margin is re-applied through a cloned ConstraintSet. localLinkMovementMethod is lateinit and
 * must be assigned before applyColorway runs.
 */
package com.jaltevio.article.fragment.leadmedia

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.jaltevio.article.R
import com.jaltevio.core.resources.AttrResources
import com.jaltevio.core.resources.ColorResources
import com.jaltevio.core.resources.DimenResources
import com.jaltevio.core.resources.StyleResources
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.jaltevio.sharednews.image.CornersTransformation
import com.jaltevio.sharednews.image.ImageLoader
import app.text.LocalLinkMovementMethod
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.theme.ThemeResolver
import com.jaltevio.sharednews.utils.ContextUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

class LeadMediaOpinionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractLeadMediaView(context, attrs, defStyleAttr) {
    /**
     * Declared before the init block, so it is already set when init inflates through the layout
     * getter; moved below init, the getter would return 0 during inflation.
     */
    private val layoutId = R.layout.article_detail_lead_media_opinion

    lateinit var localLinkMovementMethod: LocalLinkMovementMethod

    init {
        LayoutInflater.from(context).inflate(layout, this, true)
        initAuthorImageView()
        bindViews()
    }

    private fun initAuthorImageView() {
        // Looked up before bindViews runs; loadAuthorImage skips loading while this view is null.
        authorImageView = findViewById(R.id.ivArticleLeadMediaAuthorImage)
    }

    override val layout: Int get() = layoutId

    private fun applyAuthorNameMargin() {
        val constraints = ConstraintSet()
        // Copies the current constraints of this layout, changes only the author name's top
        // margin, and applies them back, so every other constraint stays as it was.
        constraints.clone(this)
        constraints.setMargin(
            R.id.lblArticleLeadMediaAuthorName,
            ConstraintSet.TOP,
            resources.getDimensionPixelSize(DimenResources.viewMargin)
        )
        constraints.applyTo(this)
    }

    override fun loadAuthorImage(authorImageUrl: String?, placeholderArticleAuthor: Drawable?) {
        val roundedCornersRadius = context.resources.getDimensionPixelSize(R.dimen.lead_image_rounded_corners)
        // Rounds all four corners with the lead image radius and no extra margin.
        val roundedCornersTransformation = CornersTransformation(roundedCornersRadius, 0, CornersTransformation.CornerType.ALL)

        authorImageView?.let {
            // Center-crop runs before the corner transformation, so the corners are cut from the
            // already cropped image.
            ImageLoader.with(context)
                .load(authorImageUrl)
                .transform(CenterCrop(), roundedCornersTransformation)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        exception: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A failed load refreshes the author layout, which also re-applies the
                        // name margin. Returning false lets Glide continue with its normal failure
                        // handling.
                        refreshAuthorLayout()
                        return false
                    }

                    // Returning false lets Glide place the loaded drawable into the view itself.
                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean = false
                })
                .into(it)
        }
    }

    @StyleRes
    override fun getTagButtonStyle(colorwayWidgetPainter: ThemeResolver): Int =
        AttrResources.standardTagButtonStyle

    override fun setTag(
        tagText: CharSequence,
        colorwayWidgetPainter: ThemeResolver,
        isClickableTag: Boolean
    ) {
        super.setTag(tagText, colorwayWidgetPainter, isClickableTag)
        updateTagLayout()
    }

    override fun applyColorway(
        colorwayWidgetPainter: ThemeResolver
    ) {
        vArticleLeadAffiliate.setBackgroundColor(ContextUtils.getColor(context, ColorResources.colorPrimaryOnly))
        // The opinion variant uses a caption style meant for text on the primary surface.
        TextViewCompat.setTextAppearance(lblArticleLeadAffiliate, StyleResources.Text_Caption_OnPrimarySurface)
        val processedText = buildAffiliateText()
        lblArticleLeadAffiliate.movementMethod = localLinkMovementMethod
        // Set after the text appearance, so a link color carried by that style cannot override the
        // opinion color.
        lblArticleLeadAffiliate.setLinkTextColor(ContextUtils.getColor(context, ColorResources.colorOpinion))
        lblArticleLeadAffiliate.text = processedText
    }

    override fun setAuthorText(author: CharSequence?) {
        // A null author becomes empty text, and the white span covers the whole string, so the
        // base receives already colored text.
        val spannableAuthor = SpannableString(author ?: "")
        spannableAuthor.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, android.R.color.white)),
            0, spannableAuthor.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        super.setAuthorText(spannableAuthor)
    }

    override fun refreshAuthorLayout() {
        super.refreshAuthorLayout()
        // The margin is applied after the base refresh, so it is set on the constraints that the
        // base leaves in place.
        applyAuthorNameMargin()
    }
}
