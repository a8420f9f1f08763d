/*
 * Lays out an article as one flat list of blocks, ordered as the lead item, the article's content,
 * then the screen blocks. Each block's type string picks a view type through VIEW_TYPES; a lead
 * block of an opinion article gets its own view type. createHolder builds the matching holder.
 * onCreateViewHolder gives every holder the shared ad cache and forwards the holder's clicks into
 * this adapter's clicks. submit must come before any binding, since binding reads the stored
 * article.
 */
package article.detail.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import androidx.recyclerview.widget.RecyclerView
import ads.PublisherAdView
import app.content.api.AppSettings
import app.network.DomainChecker
import app.taboola.TaboolaController
import com.jaltevio.R
import com.jaltevio.article.di.ArticleEntryPoint
import com.jaltevio.article.fragment.ad.PublisherAdItem
import com.jaltevio.article.fragment.adapter.content.LeadContent
import com.jaltevio.article.fragment.adapter.content.ScreenContent
import com.jaltevio.article.fragment.cover.ArticleCoverView
import com.jaltevio.article.fragment.leadmedia.ArticleLeadMediaView
import com.jaltevio.article.fragment.leadmedia.LeadMediaAuthorView
import com.jaltevio.article.fragment.leadmedia.LeadMediaOpinionView
import com.jaltevio.article.fragment.moretags.MoreTagsView
import com.jaltevio.article.fragment.paragraph.ParagraphContentTypeView
import com.jaltevio.article.ui.detail.ArticleDetailEvent
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content
import network.NetworkChecker
import subject.EventSubject
import subject.createEventSubject
import teaser.config.TeaserData

/**
 * The article screen's list: the lead media first, the article's content blocks, then the
 * screen's own blocks; each block type gets its holder. Taps on the holders go out through
 * [clicks], taps on ads to [onAdClicked].
 */
class ArticleContentAdapter(
    private val context: Context,
    private val entryPoint: ArticleEntryPoint,
    private val settings: AppSettings,
    private val flavorConfig: TeaserData,
    private val networkChecker: NetworkChecker,
    private val domainChecker: DomainChecker,
    private val onAdClicked: (String) -> Unit
) : RecyclerView.Adapter<ContentHolder>() {

    /**
     * Every holder made subscribes into this subject once, so one collector sees the events of all
     * holders.
     */
    val clicks: EventSubject<ArticleDetailEvent> = createEventSubject()

    /**
     * The factory ignores view type and block, so each distinct pair gets its own publisher ad
     * view.
     */
    private val contentCache = AdapterContentCache { _, _ -> PublisherAdItem(PublisherAdView(context, onAdClicked)) }
    /**
     * Null until submit, and replaced with items in every submit.
     */
    private var article: ArticleUi? = null
    private var items: List<Content> = emptyList()

    fun submit(article: ArticleUi) {
        this.article = article
        // For an article with two paragraphs this gives 10 items: the lead at 0, the paragraphs at
        // 1 and 2, then the seven screen blocks from "ad" to "spacer".
        items = listOf(LeadContent(article.leadMedia)) + article.content + SCREEN_BLOCKS.map(::ScreenContent)
        // There is no diff, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val type = items[position].type
        // Without an article, or when it is not an opinion, a leadMedia block gets the plain lead
        // view.
        if (type == LEAD_MEDIA && article?.isOpinion == true) return VIEW_LEAD_MEDIA_OPINION
        // A type missing from VIEW_TYPES throws rather than falling back, so every new block type
        // needs an entry there.
        return VIEW_TYPES[type] ?: throw UnknownContentTypeException(type)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentHolder =
        createHolder(parent, viewType).also { holder ->
            holder.adapterContentCache = contentCache
            // Holders are made once per view type as the list needs them and then recycled, so
            // each one is subscribed once.
            holder.clicks.subscribe(clicks::onNext)
        }

    override fun onBindViewHolder(holder: ContentHolder, position: Int) {
        // The count stays 0 until submit sets article, so article is never null when a bind
        // happens.
        holder.bindContent(article!!, items[position])
    }

    private fun createHolder(parent: ViewGroup, viewType: Int): ContentHolder {
        // Read only when a holder is made. A recycled holder keeps the value it was built with,
        // even after the user's subscription changes.
        val subscriptionEnabled = !settings.isSubscribed()
        // VIEW_EMPTY has no branch, so it falls to the else and gets an empty Space.
        return when (viewType) {
            // Both lead holders use the entry point's link movement method, so taps on links in
            // the lead text go through it.
            VIEW_LEAD_MEDIA -> LeadMediaHolder(
                leadMediaView(LeadMediaAuthorView(context)).apply { localLinkMovementMethod = entryPoint.linkMovementMethod() },
                entryPoint
            )
            VIEW_LEAD_MEDIA_OPINION -> LeadMediaHolder(
                leadMediaView(LeadMediaOpinionView(context)).apply { localLinkMovementMethod = entryPoint.linkMovementMethod() },
                entryPoint
            )
            VIEW_PARAGRAPH -> ParagraphHolder(ParagraphContentTypeView(context), entryPoint)
            VIEW_TWEET -> TweetHolder(fullWidth(LinearLayout(context)), networkChecker)
            VIEW_PUBLISHER_AD -> PublisherAdHolder(inflate(parent, R.layout.article_detail_publisher_ad), true, subscriptionEnabled)
            // Unlike the publisher ad, each of these holders makes its own ad view; the cache is
            // not used.
            VIEW_AD -> AdHolder(fullWidth(FrameLayout(context)).apply { addView(PublisherAdView(context, onAdClicked)) })
            VIEW_COVER -> CoverHolder(ArticleCoverView(context), entryPoint)
            VIEW_COVER_TAP -> CoverTapHolder(ArticleCoverView(context), entryPoint)
            VIEW_SHARE -> ShareHolder(ArticleCoverView(context), entryPoint)
            VIEW_SPACER -> SpacerHolder.create(context)
            VIEW_SUBSCRIPTION -> SubscriptionHolder(inflate(parent, R.layout.article_detail_subscription), subscriptionEnabled)
            VIEW_MORE_TAGS -> MoreTagsHolder(MoreTagsView(context))
            VIEW_TABOOLA -> TaboolaHolder(fullWidth(FrameLayout(context)), TaboolaController(context), settings, domainChecker)
            else -> EmptyHolder(Space(context))
        }
    }

    private fun <T : ArticleLeadMediaView> leadMediaView(view: T): T = view.apply {
        // Copied onto the view before it is bound, since the lead views read both.
        flavorConfig = this@ArticleContentAdapter.flavorConfig
        settings = this@ArticleContentAdapter.settings
    }

    private fun <T : ViewGroup> fullWidth(container: T): T = container.apply {
        // Full-width RecyclerView layout params, so the container spans the list and wraps its
        // height.
        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    /**
     * attachToRoot is false because RecyclerView adds the view itself.
     */
    private fun inflate(parent: ViewGroup, layout: Int) = LayoutInflater.from(context).inflate(layout, parent, false)

    companion object {
        // The block type that is switched to VIEW_LEAD_MEDIA_OPINION for opinion articles.
        const val LEAD_MEDIA = "leadMedia"
        // View type numbers must stay distinct, since RecyclerView recycles holders by them.
        const val VIEW_LEAD_MEDIA = 0
        const val VIEW_PARAGRAPH = 1
        const val VIEW_TWEET = 2
        /** The type PublisherAdHolder finds its ad under in the content cache. */
        const val VIEW_PUBLISHER_AD = 3
        const val VIEW_AD = 4
        const val VIEW_COVER = 5
        const val VIEW_COVER_TAP = 6
        const val VIEW_SHARE = 7
        const val VIEW_SPACER = 8
        const val VIEW_SUBSCRIPTION = 9
        const val VIEW_MORE_TAGS = 10
        const val VIEW_TABOOLA = 11
        const val VIEW_EMPTY = 12
        const val VIEW_LEAD_MEDIA_OPINION = 13

        /** The blocks the screen adds after the article's content, in order. */
        val SCREEN_BLOCKS = listOf("ad", "share", "moreTags", "publisherAd", "subscription", "taboola", "spacer")

        // Maps block types to view types. "image" gets a plain cover, "gallery" and "video" a
        // tappable one, and every screen block its own holder.
        private val VIEW_TYPES = mapOf(
            LEAD_MEDIA to VIEW_LEAD_MEDIA,
            "paragraph" to VIEW_PARAGRAPH,
            "tweet" to VIEW_TWEET,
            "image" to VIEW_COVER,
            "gallery" to VIEW_COVER_TAP,
            "video" to VIEW_COVER_TAP,
            // blocks shown by no holder of their own
            "factbox" to VIEW_EMPTY,
            "instagram" to VIEW_EMPTY,
            "embed" to VIEW_EMPTY,
            "podcast" to VIEW_EMPTY,
            "liveEvent" to VIEW_EMPTY,
            "empty" to VIEW_EMPTY,
            "ad" to VIEW_AD,
            "share" to VIEW_SHARE,
            "moreTags" to VIEW_MORE_TAGS,
            "publisherAd" to VIEW_PUBLISHER_AD,
            "subscription" to VIEW_SUBSCRIPTION,
            "taboola" to VIEW_TABOOLA,
            "spacer" to VIEW_SPACER
        )
    }
}
