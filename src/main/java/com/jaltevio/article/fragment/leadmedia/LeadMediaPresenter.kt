/*
 * Maps an ArticleUi onto an article's lead-media header through LeadMediaView. bind first builds a
 * ThemeResolver from the article's colorway, because the tag, subtype, colorway widget and
 * megaphone steps all read it. It then runs each update step and hands the author and timestamp
 * area to AuthorTimestampController. Live, exclusive and breaking headings depend on both the
 * article data and view.isFeatureEnabled(). onResume and onPause forward to the controller to
 * refresh the timestamp and to cancel author formatting.
 */
package com.jaltevio.article.fragment.leadmedia

import android.content.Context
import com.jaltevio.article.fragment.adapter.content.LeadContent
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.Author
import com.jaltevio.domain.model.content.Content
import com.jaltevio.domain.model.content.VideoContent
import extensions.color
import image.ImageRatioResolver
import media.MediaType
import res.R
import textsize.TextSizeProvider
import app.theme.ThemeResolver

class LeadMediaPresenter(
    private val context: Context,
    private val view: LeadMediaView,
    private val authorTimestampController: AuthorTimestampController,
    private val textSizeProvider: TextSizeProvider,
    private val imageRatioResolver: ImageRatioResolver
) {

    /**
     * The list the controller stored on its last bind; empty before any bind.
     */
    val authors: List<Author>
        get() = authorTimestampController.authors

    /**
     * lateinit and assigned at the start of bind; the private steps that read it run only from
     * bind, after that assignment.
     */
    private lateinit var colorwayWidgetPainter: ThemeResolver

    /**
     * content must be a LeadContent, or the cast for updateVideoDuration throws ClassCastException
     * after the earlier steps have already updated the view.
     */
    fun bind(
        articleUi: ArticleUi,
        content: Content
    ) {
        colorwayWidgetPainter = ThemeResolver(articleUi.colorway)
        updateMediaIcon(articleUi)
        updateTags(articleUi)
        updateHeadingType(articleUi)
        updateLeadText(articleUi)
        authorTimestampController.bind(articleUi)
        updateSubtype(articleUi)
        updateLeadImage(articleUi)
        updateVideoDuration(articleUi, content as LeadContent)
        updateColorway(articleUi)
        updateMegaphone(articleUi)
    }

    private fun updateColorway(articleUi: ArticleUi) {
        if (articleUi.isColorwayEnabled) {
            view.showColorwayWidget(colorwayWidgetPainter)
        } else {
            view.hideColorwayWidget()
        }
    }

    /**
     * Live takes precedence over opinion, and isLive is read directly here, without the
     * isFeatureEnabled check used for the heading. Otherwise the subtype's first character is
     * upper-cased, so "analysis" becomes "Analysis".
     */
    private fun updateSubtype(articleUi: ArticleUi) {
        if (articleUi.isLive) {
            view.showLiveSubtype()
        } else if (articleUi.isOpinion) {
            view.showSubtype(context.getString(R.string.article_lead_media_opinion_subtype), colorwayWidgetPainter)
        } else {
            val subtype = articleUi.subtype
            when {
                subtype.isNullOrEmpty() -> view.hideSubtype()
                else -> {
                    // the subtype is not null or empty
                    val capitalizedSubtype = subtype.replaceFirstChar { it.uppercase() }
                    view.showSubtype(capitalizedSubtype, colorwayWidgetPainter)
                }
            }
        }
    }

    /**
     * Only a "video" content type backed by VideoContent with a duration above 1 calls
     * showVideoDuration; in other cases no hide call is made.
     */
    private fun updateVideoDuration(articleUi: ArticleUi, leadContent: LeadContent) {
        val content = leadContent.content

        if (articleUi.contentType == "video" && content is VideoContent) {
            if (content.duration > 1) {
                view.showVideoDuration(content.duration)
            }
        }
    }

    /**
     * The order sets precedence: a live article whose heading reads "Breaking" becomes LIVE. Every
     * non-normal type also needs isFeatureEnabled(), so with the interface default of false every
     * heading is NORMAL and both badges are hidden.
     */
    private fun updateHeadingType(articleUi: ArticleUi) {
        val headingType = when {
            isLive(articleUi) -> HeadingType.LIVE
            isExclusive(articleUi) -> HeadingType.EXCLUSIVE
            isBreaking(articleUi) -> HeadingType.BREAKING
            else -> HeadingType.NORMAL
        }

        val leadHeading = articleUi.heading
        view.showHeading(leadHeading, textSizeProvider.headingTextSize(), headingType)

        if (headingType == HeadingType.LIVE) {
            view.showLiveBadge()
        } else {
            view.hideLiveBadge()
        }

        if (headingType == HeadingType.BREAKING) {
            view.showBreakingBadge()
        } else {
            view.hideBreakingBadge()
        }
    }

    private fun updateLeadImage(articleUi: ArticleUi) {
        val imageUrl = resolveLeadImageUrl(articleUi)

        // Null or empty hides the lead image.
        if (imageUrl.isNullOrEmpty()) {
            view.hideLeadImage(imageUrl)
        } else {
            // Rounded corners come from a boolean resource that can differ per build flavor.
            val imageRoundedCornersEnabled =
                context.resources.getBoolean(R.bool.isLeadImageRoundedCornersEnabledForFlavor)

            view.showLeadImage(imageUrl, imageRoundedCornersEnabled)
        }
    }

    /**
     * Photo gallery is tested before video, so a content type matching both shows the gallery
     * icon.
     */
    private fun updateMediaIcon(articleEntry: ArticleUi) {
        when {
            MediaType.PHOTO_GALLERY.matches(articleEntry.contentType) -> view.showPhotoGalleryIcon()
            MediaType.VIDEO.matches(articleEntry.contentType) -> view.showVideoIcon()
            else -> view.hideMediaIcon()
        }
    }

    private fun updateLeadText(articleUi: ArticleUi) {
        val leadText = articleUi.leadText
        if (leadText.isNullOrEmpty()) {
            view.hideLeadText()
        } else {
            view.showLeadText(leadText, textSizeProvider.leadTextSize())
        }
    }

    /**
     * A null megaphone makes no view call. Otherwise its color is the colorway's primary color,
     * resolved through context.color.
     */
    private fun updateMegaphone(articleUi: ArticleUi) {
        val megaphone = articleUi.megaphone
        if (megaphone != null) {
            val megaphoneColor = colorwayWidgetPainter
                .resolvePrimaryColor { context.color(it) }
            view.showMegaphone(megaphone, megaphoneColor)
        }
    }

    /**
     * With no tags, a fixed "News" label is shown as not clickable; otherwise the first tag's
     * second component is shown as a clickable tag.
     */
    private fun updateTags(articleUi: ArticleUi) {
        val tags = articleUi.tags
        if (tags.isEmpty()) {
            view.showTag("News", colorwayWidgetPainter, false)
        } else {
            val (_, tagName) = tags[0]
            view.showTag(tagName, colorwayWidgetPainter, true)
        }
    }

    /**
     * A non-empty template takes priority over imageUrl, and its format placeholder is filled with
     * the current ratio's urlValue(): template "img_%s.jpg" with urlValue "wide" gives
     * "img_wide.jpg". Without a template, the plain imageUrl is returned, possibly null.
     */
    private fun resolveLeadImageUrl(articleUi: ArticleUi): String? {
        val imageUrlTemplate = articleUi.imageUrlTemplate
        return if (imageUrlTemplate.isNullOrEmpty()) {
            articleUi.imageUrl
        } else {
            String.format(imageUrlTemplate, imageRatioResolver.currentRatio().urlValue())
        }
    }

    /**
     * The heading is compared case-insensitively, so "BREAKING" and "breaking" both match.
     */
    private fun isBreaking(articleUi: ArticleUi): Boolean {
        return articleUi.heading.equals("breaking", ignoreCase = true) && view.isFeatureEnabled()
    }

    private fun isExclusive(articleUi: ArticleUi): Boolean {
        return articleUi.heading.equals("exclusive", ignoreCase = true) && view.isFeatureEnabled()
    }

    private fun isLive(articleUi: ArticleUi): Boolean {
        return articleUi.isLive && view.isFeatureEnabled()
    }

    /**
     * Formats the stored timestamp again when the screen returns.
     */
    fun onResume() {
        authorTimestampController.refreshTimestamp()
    }

    /**
     * Cancels any author-name formatting that is still running.
     */
    fun onPause() {
        authorTimestampController.cancelAuthorsJob()
    }
}
