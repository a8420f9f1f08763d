/*
 * Material card that renders one teaser article from an inflated TeaserBinding and implements
 * TeaserRenderer. Construction inflates the layout, then shows or hides the bottom row (save
 * button, comment count, comment circle, separator) according to config.hasSubtype, posts a
 * touch-delegate setup and attaches tooltips. bind pushes one article model into the headline,
 * lead, tag, comment, saved and read-state views, and does nothing when the host activity is gone.
 * The index-based setters give index 1 a prominent layout and every other index a compact one.
 * Click streams for comments, save and tag are exposed as Flows over the same views.
 */
package teaser.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.TooltipCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.google.android.material.R
import com.google.android.material.card.MaterialCardView

import app.text.HtmlTextFormatter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge

import clicks.ViewClicks

import configuration.TeaserConfig

import contract.TeaserContract

import com.jaltevio.core.resources.ColorResources
import com.jaltevio.core.resources.DimenResources
import com.jaltevio.core.resources.DrawableResources
import com.jaltevio.core.resources.StyleResources

import com.jaltevio.sharednews.utils.ContextUtils
import util.ViewUtils

import helpers.TouchDelegateUtils

import com.jaltevio.sharednews.image.ImageLoader

import strings.StringResources

import databinding.TeaserBinding

class TeaserView(
    context: Context,
    attrs: AttributeSet?,
    teaserConfig: TeaserConfig
) : MaterialCardView(context, attrs), TeaserRenderer {

    private val config: TeaserConfig = teaserConfig

    /**
     * Inflated with attachToParent true, so the teaser layout becomes this card's child before
     * views wraps it on the next line.
     */
    var binding: TeaserBinding = TeaserBinding.inflate(LayoutInflater.from(context), this, true)
    private val views = TeaserViewHolder(binding)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so binding and views
     * already exist here; moving this block above them would touch uninitialized views.
     */
    init {
        // Square corners instead of the card's default rounded ones.
        radius = 0f
        setupUi(context)
    }

    /**
     * A getter rather than a stored list, so it is built on each access and is usable from init
     * even though it is declared below it.
     */
    private val bottomViews: List<View>
        get() = listOf(views.savedButton, views.commentCount, views.indexCircle, views.separator)

    /**
     * Keeps the content layout's left, top and right margins and replaces only the bottom one with
     * the large view margin; the cast requires the content layout to sit in a FrameLayout.
     */
    private fun applyBottomMargin() {
        val bottomMargin = resources.getDimensionPixelSize(DimenResources.viewMarginLarge)
        val params = views.contentLayout.layoutParams as FrameLayout.LayoutParams
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottomMargin)
    }

    private fun scheduleTouchDelegate() {
        // Deferred with post so it runs after the current layout pass, when the views have bounds;
        // the card's touch delegate is then replaced with one built for the saved button.
        post {
            val target = views.savedButton
            touchDelegate = TouchDelegateUtils.createTouchDelegate(
                target, ViewUtils.touchArea(this)
            )
        }
    }

    private fun hideBottomViews() {
        for (view in bottomViews) ViewUtils.setInvisible(view)
    }

    /**
     * True when no activity is found for this view or it is finishing or destroyed; bind uses it
     * to skip all updates.
     */
    private fun isHostGone(): Boolean {
        val activity = TouchDelegateUtils.findActivity(this)
        return activity == null || activity.isFinishing || activity.isDestroyed
    }

    private fun setHeadline(headline: String?) {
        views.headlineView.text = headline
    }

    private fun loadImage(imageUrl: String?) {
        // Null or empty URL shows the config's static placeholder over a surface-variant
        // background; otherwise the loader shows a surface-variant color drawable until the image
        // arrives.
        if (imageUrl == null || imageUrl.isEmpty()) {
            views.imageView.setImageDrawable(config.emptyPlaceHolder)
            views.imageView.setBackgroundColor(ContextCompat.getColor(context, ColorResources.colorSurfaceVariant))
        } else {
            val placeholder = ColorDrawable(ContextCompat.getColor(context, ColorResources.colorSurfaceVariant))
            ImageLoader.requestManager(context)
                .load(imageUrl)
                .placeholder(placeholder)
                .into(views.imageView)
        }
    }

    /**
     * Read articles get a primary-colored tag, an on-primary-surface index label and a filled
     * index circle; unread ones get the primary text color, the theme's primary-surface color and
     * an outlined circle.
     */
    private fun setReadState(isRead: Boolean) {
        views.tagView.setTextColor(
            if (isRead) ContextCompat.getColor(context, ColorResources.colorPrimary)
            else ContextCompat.getColor(context, ColorResources.textColorPrimary)
        )
        views.savedCount.setTextColor(
            if (isRead) ContextCompat.getColor(context, ColorResources.colorOnPrimarySurface)
            else ContextUtils.resolveThemeColor(context, R.attr.colorPrimarySurface)
        )
        views.indexIcon.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                if (isRead) DrawableResources.shape_article_index_filled_circle_background
                else DrawableResources.shape_article_index_circle_background
            )
        )
    }

    private fun setLeadText(leadText: String?) {
        // Null or empty lead removes the view from layout; otherwise it is made visible and
        // filled.
        if (leadText.isNullOrEmpty()) {
            ViewUtils.setGone(views.leadView)
        } else {
            ViewUtils.setVisible(views.leadView)
            views.leadView.text = leadText
        }
    }

    private fun setSavedState(isArticleSaved: Boolean) {
        // Without a subtype the bottom row is hidden, so the saved state is not applied.
        if (!config.hasSubtype) {
            return
        }
        views.savedButton.setSaved(isArticleSaved, false)
    }

    private fun setTag(tag: String?) {
        // Same null-or-empty rule as the lead; a shown tag also gets a transparent background.
        if (tag.isNullOrEmpty()) {
            ViewUtils.setGone(views.tagView)
        } else {
            ViewUtils.setVisible(views.tagView)
            views.tagView.text = tag
            views.tagView.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    private fun setupTooltips(context: Context) {
        TooltipCompat.setTooltipText(
            views.savedButton,
            context.getString(StringResources.teaser_saved_articles_tooltip)
        )
        // The comment count and the comment circle share one tooltip, matching getCommentsClicks,
        // which merges clicks from both.
        TooltipCompat.setTooltipText(
            views.commentCount,
            context.getString(StringResources.teaser_comments_tooltip)
        )
        TooltipCompat.setTooltipText(
            views.indexCircle,
            context.getString(StringResources.teaser_comments_tooltip)
        )
    }

    private fun setupUi(context: Context) {
        updateBottomLayout()
        scheduleTouchDelegate()
        setupTooltips(context)
    }

    /**
     * With a subtype the bottom row is shown; without one it is hidden and the content gets a
     * larger bottom margin instead. The saved button's layout update runs in both cases.
     */
    private fun updateBottomLayout() {
        if (config.hasSubtype) {
            showBottomViews()
        } else {
            hideBottomViews()
            applyBottomMargin()
        }
        views.savedButton.updateLayout(false, false, true)
    }

    private fun showBottomViews() {
        for (view in bottomViews) ViewUtils.setVisible(view)
    }

    override fun setParagraph(index: Int, paragraphs: String) {
        // Text is always assigned, but only index 1 shows it; for example index 2 sets the text
        // and leaves the view GONE.
        views.paragraphView.text = HtmlTextFormatter.formatHtmlText(paragraphs, 0, 0)
        views.paragraphView.visibility = if (index == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun setHeadlineStyle(index: Int) {
        // getDimension returns pixels, hence COMPLEX_UNIT_PX: index 1 gets the H5 size and a small
        // top margin, any other index the Body1 size and a large top margin.
        views.headlineView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            if (index == 1) context.resources.getDimension(DimenResources.textSizeH5)
            else context.resources.getDimension(DimenResources.textSizeBody1)
        )
        val param = views.headlineView.layoutParams as LinearLayout.LayoutParams
        param.setMargins(
            param.leftMargin,
            if (index == 1) context.resources.getDimensionPixelSize(DimenResources.viewMarginSmall)
            else context.resources.getDimensionPixelSize(DimenResources.viewMarginLarge),
            param.rightMargin,
            param.bottomMargin
        )
        // Reassigning the params makes the changed margin take effect.
        views.headlineView.layoutParams = param
    }

    override fun setLargeImage(index: Int, largeImageUrl: String?) {
        // Index 1 loads and shows the image; any other index hides it without loading.
        if (index == 1) {
            loadImage(largeImageUrl)
            ViewUtils.setVisible(views.imageView)
        } else {
            ViewUtils.hide(views.imageView)
        }
    }

    /**
     * Paragraph, large image, styles and index label are not touched here; they come only through
     * the TeaserRenderer setters.
     */
    override fun bind(teaserArticleModel: TeaserContract.TeaserArticleModel) {
        if (isHostGone()) return

        setHeadline(teaserArticleModel.article.title)
        setLeadText(teaserArticleModel.article.lead)
        setTag(teaserArticleModel.article.tag.text)
        setCommentState(
            teaserArticleModel.engagement.isCommentingEnabled,
            teaserArticleModel.engagement.commentCount
        )
        setSavedState(teaserArticleModel.engagement.isSaved)
        setReadState(teaserArticleModel.isRead)
    }

    override fun setLeadStyle(index: Int) {
        // Only index 1 changes the appearance, to bold Body1; other indexes leave the current
        // appearance as it is.
        if (index == 1) {
            TextViewCompat.setTextAppearance(views.leadView, StyleResources.TextAppearance_Body1_Bold)
        }
    }

    override fun setIndexLabel(index: Int) {
        // The index number is written into the savedCount view, e.g. 3 becomes "3".
        views.savedCount.text = index.toString()
    }

    override fun setCommentState(isCommentingEnabled: Boolean, commentCount: Int) {
        // Does nothing without a subtype. With commenting on, the circle shows and the count shows
        // only when positive: 0 hides it, 12 shows "12". With commenting off both are hidden.
        if (!config.hasSubtype) return
        if (isCommentingEnabled) {
            ViewUtils.setVisible(views.indexCircle)
            if (commentCount > 0) {
                ViewUtils.setVisible(views.commentCount)
                views.commentCount.text = commentCount.toString()
            } else {
                ViewUtils.hide(views.commentCount)
            }
        } else {
            ViewUtils.hide(views.commentCount)
            ViewUtils.hide(views.indexCircle)
        }
    }

    /**
     * One flow that emits whenever either the comment circle or the comment count is clicked.
     */
    override fun getCommentsClicks(): Flow<Unit> =
        merge(ViewClicks.clicks(views.indexCircle), ViewClicks.clicks(views.commentCount))

    override fun getSavedArticleClicks(): Flow<Unit> {
        return ViewClicks.clicks(views.savedButton)
    }
    override fun getTagClicks(): Flow<Unit> {
        return ViewClicks.clicks(views.tagView)
    }
}
