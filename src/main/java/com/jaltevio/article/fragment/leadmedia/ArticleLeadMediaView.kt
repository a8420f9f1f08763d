/*
 * Renders the lead block of an article detail screen (lead image or placeholder, heading, subtype,
 * live badge, tag button, authors, timestamp, megaphone, video duration and affiliate notice) as a
 * passive view that a LeadMediaPresenter drives through the show, hide and set methods. initView
 * must run before any of those calls, because it binds the child views by id, wires click
 * listeners and builds the image helpers and the live animator. attach must run before the view
 * reaches a window, since onAttachedToWindow calls the presenter. onArticleBound then passes the
 * article to the presenter. Clicks on the image, icon, duration, author views and tag become
 * ArticleDetailEvent values pushed to the subject. One pulsing circle drawable and its animator
 * are shared by the live badge and the live subtype, so ending the animator from either side stops
 * both.
 */
package com.jaltevio.article.fragment.leadmedia

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.TooltipCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import com.google.android.material.button.MaterialButton
import app.theme.ThemeResolver
import com.jaltevio.article.R
import com.jaltevio.article.ui.detail.ArticleDetailEvent
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content
import com.jaltevio.sharednews.animation.CircleAnimatorFactory
import com.jaltevio.sharednews.image.CornersTransformation
import com.jaltevio.sharednews.image.ImageLoader
import com.jaltevio.sharednews.shape.CornerRadii
import com.jaltevio.sharednews.utils.ContextUtils
import com.jaltevio.sharednews.utils.DurationFormatter
import com.jaltevio.sharednews.utils.hide
import com.jaltevio.sharednews.utils.show
import com.jaltevio.sharednews.utils.text.URLSpanBoldAndNoUnderline
import teaser.config.TeaserData
import app.content.api.AppSettings
import com.jaltevio.core.resources.ColorResources
import com.jaltevio.core.resources.DimenResources
import com.jaltevio.core.resources.IdResources
import kotlin.math.roundToInt
import subject.EventSubject

/**
 * Abstract because subclasses must supply the tag button style and how the colorway widget is
 * painted; getLiveColorRes and onBindFinished are open hooks they may override.
 */
abstract class ArticleLeadMediaView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attrs, defStyleAttr), LeadMediaView, View.OnClickListener {

    /**
     * Set from outside the class; hideLeadImage reads its placeholder drawable resource, so it
     * must be set before that call.
     */
    lateinit var flavorConfig: TeaserData
    /**
     * Set from outside the class; buildAffiliateWarning reads the push token from it.
     */
    lateinit var settings: AppSettings
    protected lateinit var presenter: LeadMediaPresenter
    private lateinit var clicksSubject: EventSubject<ArticleDetailEvent>
    /**
     * Nullable because it comes from findViewById, but showLeadImage and hideLeadImage pass it
     * with !!, so the layout must contain the image view.
     */
    private var mainImageView: ImageView? = null
    private var iconImageView: ImageView? = null
    protected lateinit var subTypeTextView: TextView
    private lateinit var lblArticleLeadMediaLive: TextView
    private lateinit var btnTag: Button
    private lateinit var flLeadMediaTag: FrameLayout
    protected lateinit var headingTextView: TextView
    private lateinit var authorTextView: TextView
    protected lateinit var leadTextTextView: TextView
    private lateinit var timestampTextView: TextView
    private lateinit var megaphoneTextView: TextView
    private lateinit var lblArticleLeadVideoDuration: TextView
    protected var authorJobTitleTextView: TextView? = null
    /**
     * The rounded and flat transformations and placeholders below are built once in initView;
     * showLeadImage picks one pair per call so the placeholder matches the corner shape of the
     * loaded image.
     */
    private var roundedCornersTransformation: CornersTransformation? = null
    private var flatCornersTransformation: CornersTransformation? = null
    private var roundedPlaceholderDrawable: Drawable? = null
    private var flatPlaceholderDrawable: Drawable? = null
    /**
     * Zero until initView reads the dimension; the lazy background below captures whatever value
     * this holds on first use.
     */
    private var cornerRadius: Int = 0
    protected var authorImageView: ImageView? = null
    protected lateinit var lblArticleLeadAffiliate: TextView
    protected lateinit var vArticleLeadAffiliate: View
    /**
     * A single drawable and animator serve both the live badge and the live subtype, created in
     * setupLiveSubtypeAnimator during initView.
     */
    private lateinit var liveSubtypeCircleDrawable: Drawable
    protected lateinit var liveSubtypeCircleAnimator: ObjectAnimator

    /**
     * Layout resource id, open so subclasses can point at a different layout; it is not read
     * anywhere in this class.
     */
    open val layout: Int = R.layout.article_detail_lead_media

    /**
     * Built on the first hideLeadImage call and reused afterwards: a surface-variant fill with the
     * rounded radius on all corners.
     */
    private val imageNotAvailableBackgroundDrawable: Drawable by lazy {
        GradientDrawable().apply {
            cornerRadii = CornerRadii.build(CornerRadii.Corner.ALL, this@ArticleLeadMediaView.cornerRadius)
            setColor(ContextUtils.resolveColor(context, ColorResources.colorSurfaceVariant))
        }
    }

    /**
     * Must be called before the view is attached to a window and before onArticleBound, which use
     * the presenter, and before any click, which uses the subject.
     */
    fun attach(presenter: LeadMediaPresenter, clicks: EventSubject<ArticleDetailEvent>) {
        this.presenter = presenter
        this.clicksSubject = clicks
    }

    /**
     * Reads btnTag, which is only assigned in showTag, so this must run after showTag.
     */
    protected fun styleTagButton() {
        val icon = ContextCompat.getDrawable(context, R.drawable.ic_article_tag)
        btnTag.compoundDrawablePadding = resources.getDimensionPixelSize(DimenResources.viewMarginSmall)
        btnTag.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
    }

    override fun hideTimestamp() {
        // INVISIBLE rather than GONE, so the timestamp still takes up its space in the layout.
        timestampTextView.visibility = View.INVISIBLE
    }

    override fun hideColorwayWidget() {
        lblArticleLeadAffiliate.visibility = View.GONE
        vArticleLeadAffiliate.visibility = View.GONE
    }

    override fun showTag(tagText: CharSequence, colorwayWidgetPainter: ThemeResolver, isClickableTag: Boolean) {
        // Each call creates a new button styled by the subclass and adds it to the frame; any
        // button added earlier stays in the frame.
        btnTag = MaterialButton(context, null, getTagButtonStyle(colorwayWidgetPainter))
        // This id is what onClick matches to emit TagClicked.
        btnTag.id = IdResources.btnArticleDetailTag
        btnTag.text = tagText
        btnTag.isAllCaps = false

        flLeadMediaTag.addView(btnTag)
        if (isClickableTag) {
            btnTag.setOnClickListener(this)
            TooltipCompat.setTooltipText(
                btnTag,
                resources.getString(R.string.article_lead_media_tag_tooltip)
            )
        } else {
            // A non-clickable tag is disabled, so it shows as inactive and never reaches onClick.
            btnTag.isEnabled = false
        }
    }

    override fun showMegaphone(megaphone: String, megaphoneColor: Int) {
        megaphoneTextView.visibility = View.VISIBLE
        megaphoneTextView.setBackgroundColor(megaphoneColor)
        megaphoneTextView.text = megaphone
    }

    override fun showBreakingBadge() {
        headingTextView.setBackgroundColor(ContextUtils.resolveColor(context, ColorResources.colorLiveBreakingSurface))
    }

    override fun hideBreakingBadge() {
        headingTextView.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Resets what hideLeadImage may have changed, namely the background and the FIT_CENTER scale
     * type. It does not reset the image size that hideLeadImage set.
     */
    override fun showLeadImage(imageUrl: String?, roundedCornersEnabled: Boolean) {
        mainImageView?.background = null
        mainImageView?.scaleType = ImageView.ScaleType.CENTER_CROP
        val placeholderDrawable: Drawable?
        val corners: CornersTransformation?
        if (roundedCornersEnabled) {
            placeholderDrawable = roundedPlaceholderDrawable
            corners = roundedCornersTransformation
        } else {
            placeholderDrawable = flatPlaceholderDrawable
            corners = flatCornersTransformation
        }
        // The URL may be null, in which case only the loader's null handling and the placeholder
        // apply; the !! throws if the layout had no main image view.
        ImageLoader.with(context)
            .load(imageUrl)
            .transform(corners)
            .placeholder(placeholderDrawable)
            .into(mainImageView!!)
    }

    override fun showAuthorPlaceholder() {
        authorImageView?.visibility = View.GONE
    }

    override fun hideMediaIcon() {
        // The image's clickability follows the media icon: galleries and videos make it clickable,
        // otherwise it is not.
        mainImageView?.isClickable = false
        iconImageView?.visibility = View.GONE
    }

    override fun showPhotoGalleryIcon() {
        mainImageView?.isClickable = true
        iconImageView?.apply {
            setImageResource(R.drawable.ic_fab_gallery)
            show()
            TooltipCompat.setTooltipText(
                this,
                resources.getString(R.string.article_content_cover_gallery_tooltip)
            )
        }
    }

    override fun showVideoIcon() {
        mainImageView?.isClickable = true
    }

    override fun hideLiveBadge() {
        // This ends the shared animator, which also stops the dot shown by showLiveSubtype.
        liveSubtypeCircleAnimator.end()
        lblArticleLeadMediaLive.visibility = View.GONE
    }

    override fun showLiveBadge() {
        // Starts the shared animator, so the dot also pulses on the subtype label if it is showing
        // there.
        lblArticleLeadMediaLive.apply {
            compoundDrawablePadding = resources.getDimensionPixelSize(DimenResources.viewMarginSmall)
            setCompoundDrawablesRelativeWithIntrinsicBounds(liveSubtypeCircleDrawable, null, null, null)
            liveSubtypeCircleAnimator.start()
            visibility = View.VISIBLE
        }
    }

    override fun showHeading(heading: String, textSize: Float, headingType: HeadingType) {

        // NORMAL and LIVE keep the plain string; BREAKING and EXCLUSIVE colour a fixed-length
        // prefix.
        val headingContent = when (headingType) {
            HeadingType.NORMAL, HeadingType.LIVE -> heading
            HeadingType.BREAKING -> styleBreakingHeading(heading)
            HeadingType.EXCLUSIVE -> styleExclusiveHeading(heading)
        }

        headingTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        headingTextView.text = headingContent

        // LIVE headings are pushed right with leading spaces so they start after the live label,
        // which needs the label's measured width.
        if (headingType == HeadingType.LIVE) {
            // The width is only valid once the label is laid out with no new layout pending;
            // otherwise the indent waits for the next layout pass.
            if (ViewCompat.isLaidOut(lblArticleLeadMediaLive) && !lblArticleLeadMediaLive.isLayoutRequested) {
                adjustLiveTitleIndent(heading)
            } else {
                lblArticleLeadMediaLive.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // Removes itself first so the indent is applied exactly once per
                        // showHeading call, not on every later relayout.
                        view.removeOnLayoutChangeListener(this)
                        adjustLiveTitleIndent(heading)
                    }
                })
            }
        }
    }

    /**
     * Colours the first 8 characters ("Breaking".length), e.g. "Breaking: Storm nears coast" gets
     * "Breaking" tinted. The heading must be at least 8 characters long, or setSpan throws.
     */
    private fun styleBreakingHeading(heading: String): CharSequence {
        return SpannableString(heading).apply {
            val articleColour = ContextUtils.resolveColor(context, ColorResources.colorLiveBreaking)
            setSpan(ForegroundColorSpan(articleColour), 0, "Breaking".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Same as the breaking style but over the first 9 characters ("Exclusive".length), in the
     * exclusive colour; the heading must be at least that long.
     */
    private fun styleExclusiveHeading(heading: String): CharSequence {
        return SpannableString(heading).apply {
            val articleColour = ContextUtils.resolveColor(context, ColorResources.colorExclusive)
            setSpan(ForegroundColorSpan(articleColour), 0, "Exclusive".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    // Prefixes the heading with enough spaces to start after the live label.
    private fun adjustLiveTitleIndent(heading: String) {
        // Label width divided by the width of one space in the heading's paint. For example, a 120
        // px label and a 6 px space give 20.0, rounded to 20, plus 2 extra spaces for a gap, so 22
        // spaces.
        val titleIdent = lblArticleLeadMediaLive.width / headingTextView.paint.measureText(" ")
        val spacesCount = titleIdent.roundToInt() + 2
        // Overwrites the text set in showHeading; for LIVE headings that text was the plain
        // string, so no spans are lost.
        headingTextView.text = " ".repeat(spacesCount) + heading
    }

    override fun showLeadText(leadText: CharSequence, textSize: Float) {
        leadTextTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        leadTextTextView.text = leadText
    }

    override fun hideSubtype() {
        // Ending the shared animator also stops the dot on the live badge.
        liveSubtypeCircleAnimator.end()
        subTypeTextView.apply {
            compoundDrawablePadding = 0
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            visibility = View.GONE
        }
    }

    override fun showNoAuthors() {
        authorTextView.visibility = View.GONE
        authorJobTitleTextView?.visibility = View.GONE
        authorImageView?.visibility = View.GONE
    }

    /**
     * Uses the same drawable and animator as showLiveBadge, so both labels pulse in step.
     */
    override fun showLiveSubtype() {
        subTypeTextView.apply {
            compoundDrawablePadding = resources.getDimensionPixelSize(DimenResources.viewMarginSmall)
            setCompoundDrawablesRelativeWithIntrinsicBounds(liveSubtypeCircleDrawable, null, null, null)
            liveSubtypeCircleAnimator.start()
            visibility = View.VISIBLE
            text = context.getString(R.string.live)
            setTextColor(ContextCompat.getColor(context, getLiveColorRes()))
            background = ContextCompat.getDrawable(context, R.drawable.shape_subtype_standard)
        }
    }

    override fun hideLeadText() {
        leadTextTextView.hide()
    }

    /**
     * Read during initView by setupLiveSubtypeAnimator, as well as in showLiveSubtype, so an
     * override changes both the dot colour and the text colour.
     */
    open fun getLiveColorRes(): Int {
        return ColorResources.colorLiveBreaking
    }

    override fun showSubtype(subtype: CharSequence?, colorwayWidgetPainter: ThemeResolver) {
        // Ends the shared animator and removes the dot, because a plain subtype has no live
        // indicator; a null subtype leaves the label visible but empty.
        liveSubtypeCircleAnimator.end()
        subTypeTextView.apply {
            compoundDrawablePadding = 0
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            visibility = View.VISIBLE
            text = subtype
        }
    }

    /**
     * Only changes size when the image view and its layout params exist; reassigning the params
     * makes the view request a new layout.
     */
    private fun setMainImageSize(width: Int, height: Int) {
        val layoutParams = mainImageView?.layoutParams
        layoutParams?.width = width
        layoutParams?.height = height
        mainImageView?.layoutParams = layoutParams
    }

    /**
     * The image URL is ignored. The view instead shows the flavor placeholder, FIT_CENTER on the
     * rounded surface background.
     */
    override fun hideLeadImage(imageUrl: String?) {
        mainImageView?.setImageDrawable(null)
        mainImageView?.background = imageNotAvailableBackgroundDrawable
        mainImageView?.scaleType = ImageView.ScaleType.FIT_CENTER

        // A width of MATCH_CONSTRAINT (0) lets the constraints decide the width, while the height
        // is fixed to the large placeholder logo height.
        setMainImageSize(mainImageWidth, resources.getDimensionPixelSize(DimenResources.placeholder_logo_large_height))

        // The same drawable is passed both as the source and as the placeholder, so the
        // placeholder shows whether or not the load completes.
        val placeholderDrawable = AppCompatResources.getDrawable(context, flavorConfig.placeholder)
        ImageLoader.with(context)
            .load(placeholderDrawable)
            .placeholder(placeholderDrawable)
            .into(mainImageView!!)
    }

    private val mainImageWidth: Int
        get() = LayoutParams.MATCH_CONSTRAINT

    override fun onClick(v: View) {
        // Matches on the clicked view's id and pushes one event to the subject; ids not listed are
        // ignored.
        when (v.id) {
            R.id.ivArticleLeadMediaImage,
            R.id.ivArticleLeadMediaIcon,
            R.id.lblArticleLeadMediaDuration -> clicksSubject.onNext(ArticleDetailEvent.ImageClicked)
            R.id.ivArticleLeadMediaAuthorImage,
            R.id.lblArticleLeadMediaAuthorJobTitle,
            R.id.lblArticleLeadMediaAuthorName -> clicksSubject.onNext(ArticleDetailEvent.AuthorClicked(presenter.authors))
            IdResources.btnArticleDetailTag -> clicksSubject.onNext(ArticleDetailEvent.TagClicked(v))
            else -> Unit
        }
    }

    override fun showVideoDuration(videoDuration: Int) {
        // The raw duration is passed to DurationFormatter as is; the unit is whatever that
        // formatter expects.
        lblArticleLeadVideoDuration.text = DurationFormatter.format(videoDuration)
        lblArticleLeadVideoDuration.visibility = View.VISIBLE
    }

    abstract fun applyColorway(colorwayWidgetPainter: ThemeResolver)

    abstract fun getTagButtonStyle(colorwayWidgetPainter: ThemeResolver): Int

    override fun showColorwayWidget(colorwayWidgetPainter: ThemeResolver) {
        lblArticleLeadAffiliate.visibility = View.VISIBLE
        vArticleLeadAffiliate.visibility = View.VISIBLE
        // Visibility is set first, then the subclass paints the widget for the given theme.
        applyColorway(colorwayWidgetPainter)
    }

    override fun onAttachedToWindow() {
        // The presenter resumes after the view is fully attached, and pauses before the superclass
        // detaches it.
        super.onAttachedToWindow()
        presenter.onResume()
    }

    override fun onDetachedFromWindow() {
        presenter.onPause()
        super.onDetachedFromWindow()
    }

    override fun setTimestamp(timestamp: CharSequence?) {
        timestampTextView.text = timestamp
    }

    override fun setAuthorText(author: CharSequence?) {
        authorTextView.text = author
    }

    override fun setAuthorJobTitle(jobTitle: String) {
        authorJobTitleTextView?.run {
            text = jobTitle
            // An empty job title hides the label rather than leaving blank space.
            visibility = if (jobTitle.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Spans the first occurrence of "Tap here" in the resource string with a bold, underline-free
     * URL span built from the push token. The string must contain that exact text, because indexOf
     * returns -1 otherwise and setSpan throws.
     */
    fun buildAffiliateWarning(): Spannable {
        val fullText = resources.getString(R.string.article_lead_media_affiliate_warning)
        val linkText = "Tap here"
        val linkStartPos: Int = fullText.indexOf(linkText)
        val spannable = Spannable.Factory.getInstance().newSpannable(fullText)
        spannable.setSpan(
            URLSpanBoldAndNoUnderline(settings.getPushToken()),
            linkStartPos,
            linkStartPos + linkText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    /**
     * Order matters: views must be bound before listeners are set on them, and cornerRadius must
     * be read before the transformations and the lazy background use it.
     */
    fun initView() {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        bindViews()
        setClickListeners()
        // Calls the open getLiveColorRes, so a subclass override takes effect here, after
        // construction.
        setupLiveSubtypeAnimator()
        cornerRadius = resources.getDimensionPixelSize(R.dimen.lead_image_rounded_corners)
        roundedCornersTransformation = CornersTransformation(cornerRadius, 0, CornersTransformation.CornerType.ALL)
        flatCornersTransformation = CornersTransformation(0, 0, CornersTransformation.CornerType.ALL)
        roundedPlaceholderDrawable = ResourcesCompat.getDrawable(
            resources,
            R.drawable.placeholder_solid_gray_article_detail,
            context.theme
        )
        flatPlaceholderDrawable = ResourcesCompat.getDrawable(
            resources,
            R.drawable.placeholder_solid_gray_article_detail_flat_corners,
            context.theme
        )
    }

    /**
     * Assigns only the views found by these ids; authorImageView and btnTag are not assigned here.
     */
    private fun bindViews() {
        mainImageView = findViewById(R.id.ivArticleLeadMediaImage)
        iconImageView = findViewById(R.id.ivArticleLeadMediaIcon)
        subTypeTextView = findViewById(R.id.lblArticleLeadMediaSubType)
        lblArticleLeadMediaLive = findViewById(R.id.lblArticleLeadMediaLive)
        flLeadMediaTag = findViewById(R.id.flArticleLeadMediaTag)
        headingTextView = findViewById(R.id.lblArticleLeadMediaHeadingText)
        leadTextTextView = findViewById(R.id.lblArticleLeadMediaLeadText)
        authorTextView = findViewById(R.id.lblArticleLeadMediaAuthorName)
        timestampTextView = findViewById(R.id.lblArticleLeadMediaTimestamp)
        megaphoneTextView = findViewById(R.id.lblArticleLeadMediaMegaphone)
        vArticleLeadAffiliate = findViewById(R.id.viewArticleLeadMediaAffiliate)
        lblArticleLeadAffiliate = findViewById(R.id.lblArticleLeadMediaAffiliate)
        lblArticleLeadVideoDuration = findViewById(R.id.lblArticleLeadMediaDuration)
        authorJobTitleTextView = findViewById(R.id.lblArticleLeadMediaAuthorJobTitle)
    }

    /**
     * The nullable views get a listener only if they are present; every click routes to onClick.
     */
    private fun setClickListeners() {
        mainImageView?.setOnClickListener(this)
        iconImageView?.setOnClickListener(this)
        lblArticleLeadVideoDuration.setOnClickListener(this)
        authorTextView.setOnClickListener(this)
        authorImageView?.setOnClickListener(this)
        authorJobTitleTextView?.setOnClickListener(this)
    }

    private fun setupLiveSubtypeAnimator() {
        CircleAnimatorFactory.run {
            liveSubtypeCircleDrawable = createDrawable(context, getLiveColorRes())
            // Gives the shared drawable its intrinsic size as bounds before the animator is
            // created for it.
            liveSubtypeCircleDrawable.bounds = Rect(0, 0, liveSubtypeCircleDrawable.intrinsicWidth, liveSubtypeCircleDrawable.intrinsicHeight)
            liveSubtypeCircleAnimator = createAnimator(liveSubtypeCircleDrawable)
        }
    }

    /**
     * Empty hook that subclasses can override; it runs after the presenter has bound the article.
     */
    open fun onBindFinished() {}

    open fun onArticleBound(articleUi: ArticleUi, content: Content) {
        // The presenter's bind drives the show, hide and set calls above, so onBindFinished sees
        // the fully populated view.
        presenter.bind(articleUi, content)
        onBindFinished()
    }
}
