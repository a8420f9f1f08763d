/*
 * Declares every display call that LeadMediaPresenter makes on the lead-media header. It extends
 * AuthorTimestampView, so the same implementation also receives the author and timestamp calls
 * from AuthorTimestampController.
 */
package com.jaltevio.article.fragment.leadmedia

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import app.theme.ThemeResolver

interface LeadMediaView : AuthorTimestampController.AuthorTimestampView {
    fun showPhotoGalleryIcon()
    fun showVideoIcon()
    fun hideMediaIcon()
    /**
     * Defaults to false, which keeps live, exclusive and breaking headings off unless an
     * implementation overrides it.
     */
    fun isFeatureEnabled(): Boolean { return false }

    fun showLiveBadge()
    fun hideLiveBadge()
    fun hideBreakingBadge()
    fun showBreakingBadge()
    fun hideSubtype()
    fun showLiveSubtype()

    fun showLeadText(leadText: CharSequence, textSize: Float)
    fun hideLeadText()
    fun showSubtype(subtype: CharSequence?, colorwayWidgetPainter: ThemeResolver)
    fun showMegaphone(megaphone: String, @ColorInt megaphoneColor: Int)
    fun showTag(tagText: CharSequence, colorwayWidgetPainter: ThemeResolver, isClickableTag: Boolean)
    fun showLeadImage(imageUrl: String?, roundedCornersEnabled: Boolean)
    /**
     * Receives the URL even when it is null or empty, as updateLeadImage passes it.
     */
    fun hideLeadImage(imageUrl: String?)
    fun showHeading(
        heading: String,
        textSize: Float,
        headingType: HeadingType
    )
    @AttrRes fun resolveBadgeColor(colorwayWidgetPainter: ThemeResolver): Int
    fun showColorwayWidget(colorwayWidgetPainter: ThemeResolver)
    fun hideColorwayWidget()

    fun showVideoDuration(videoDuration: Int)
}
