/*
 * Drives ArticleContentAdapter the way a RecyclerView would, creating and binding one holder per
 * position for an article with one block of each content type. It checks which holder each
 * position gets, what some of them show, and which click events reach the adapter's clicks stream.
 * Holders are built against a plain FrameLayout parent, so no list layout or scrolling is
 * involved. The adapter's dependencies come from the application's graph, and the events list is
 * filled by the subscription made when the adapter is built.
 */
package article.detail.holder

import android.content.Context
import android.net.ConnectivityManager
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.jaltevio.NewsApplication
import com.jaltevio.R
import com.jaltevio.article.fragment.cover.ArticleCoverView
import com.jaltevio.article.ui.detail.ArticleDetailEvent
import com.jaltevio.article.ui.detail.action.CoverClicked
import com.jaltevio.article.ui.detail.action.CoverTapClicked
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.Author
import com.jaltevio.domain.model.content.EmbeddedContent
import com.jaltevio.domain.model.content.GalleryContent
import com.jaltevio.domain.model.content.ImageContent
import com.jaltevio.domain.model.content.ParagraphContent
import com.jaltevio.domain.model.content.VideoContent
import com.jaltevio.domain.model.content.tweet.Tweet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ArticleContentAdapterTest {

    /**
     * Wrapping the application in the app theme lets views resolve the theme attributes their
     * layouts use.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_News)
    private val graph = NewsApplication.graph
    private val events = mutableListOf<ArticleDetailEvent>()
    /**
     * Every event pushed to clicks is appended to events in emission order, for the click test.
     */
    private val adapter = ArticleContentAdapter(
        context, graph.articleEntryPoint, graph.settings, graph.flavorConfig, graph.networkChecker, graph.domainChecker
    ) {}.also { it.clicks.subscribe(events::add) }
    private val parent = FrameLayout(context)

    private val image = ImageContent("https://img.example/a.jpg", "Caption")
    private val gallery = GalleryContent("7", "Derby", listOf(image))
    /**
     * Six content blocks: a paragraph, a tweet, an image, a gallery, a 95-second video and a
     * factbox embed.
     */
    private val article = ArticleUi(
        id = "1", heading = "Heading", authors = listOf(Author("11", "Anna Berg")),
        content = listOf(ParagraphContent("<p>Text</p>"), Tweet("9", "Tweet text"), image, gallery, VideoContent(95, title = "Waves"), EmbeddedContent("factbox"))
    )

    /** Makes and binds the holder of each position. */
    private fun holders(article: ArticleUi): List<ContentHolder> {
        // Each call submits the given article anew and builds holders for every resulting
        // position.
        adapter.submit(article)
        return (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(parent, adapter.getItemViewType(position)).also { adapter.onBindViewHolder(it, position) }
        }
    }

    @Test
    fun eachContentTypeGetsItsHolder() {
        val holders = holders(article)
        // Position 0 is the lead media and positions 1 to 6 follow the six blocks in order: the
        // image as Cover, the gallery and video as CoverTap, and the factbox embed as Empty. Seven
        // fixed trailer holders follow, 14 in all.
        assertEquals(
            listOf("LeadMedia", "Paragraph", "Tweet", "Cover", "CoverTap", "CoverTap", "Empty", "Ad", "Share", "MoreTags",
                "PublisherAd", "Subscription", "Taboola", "Spacer"),
            holders.map { it.javaClass.simpleName.removeSuffix("Holder") }
        )
        assertEquals("LeadMediaAuthorView", holders[0].itemView.javaClass.simpleName)
        // 95 seconds are shown as 1:35 after the video title.
        assertEquals("Video: Waves (1:35)", (holders[5].itemView as ArticleCoverView).captionView.text)
        // The publisher ad holder puts exactly one child into its ad container.
        assertTrue((holders[10].itemView.findViewById<FrameLayout>(R.id.mcvAdView)).childCount == 1)
        // The same content with isOpinion set switches the lead to the opinion layout.
        assertEquals("LeadMediaOpinionView", holders(article.copy(isOpinion = true))[0].itemView.javaClass.simpleName)
    }

    @Test
    fun anUnknownContentTypeThrows() {
        adapter.submit(article.copy(content = listOf(EmbeddedContent("quiz"))))
        // Position 1 is the first block, since position 0 is the lead. An embed of type "quiz" has
        // no holder, so the type lookup throws with the type in its message.
        val error = assertThrows(UnknownContentTypeException::class.java) { adapter.getItemViewType(1) }
        assertEquals("unknown content type: quiz", error.message)
    }

    @Test
    fun tweetWithoutBodyShowsErrorByNetworkState() {
        // A new holder is built on each call, so the error text is chosen from the network state
        // at bind time; Tweet("5") carries no body.
        val shown = {
            val holder = TweetHolder(LinearLayout(context), graph.networkChecker)
            holder.bindContent(article, Tweet("5"))
            ((holder.itemView as LinearLayout).getChildAt(0) as LinearLayout).getChildAt(0).let { (it as TextView).text.toString() }
        }
        assertEquals("This tweet is not available", shown())
        // Clearing the active network makes the device look offline to the network checker.
        shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        assertEquals("This tweet cannot be shown while you are offline", shown())
    }

    @Test
    fun imageAuthorAndCoverTapsEmitTheirEvents() {
        val holders = holders(article)
        val lead = holders[0].itemView
        lead.findViewById<View>(com.jaltevio.article.R.id.ivArticleLeadMediaImage).performClick()
        lead.findViewById<View>(com.jaltevio.article.R.id.lblArticleLeadMediaAuthorName).performClick()
        // Position 3 holds the image block and position 4 the gallery block.
        holders[3].itemView.performClick()
        holders[4].itemView.performClick()
        // Events arrive in click order: lead image, author name, image cover, gallery cover.
        assertEquals(ArticleDetailEvent.ImageClicked, events[0])
        assertEquals(listOf("Anna Berg"), (events[1] as ArticleDetailEvent.AuthorClicked).authors.map { it.name })
        assertEquals(CoverClicked(image), events[2])
        assertEquals(CoverTapClicked(gallery), events[3])
    }
}
