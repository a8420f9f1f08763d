/*
 * Tests the lead header logic. LeadMediaPresenter and AuthorTimestampController drive a
 * LeadMediaView, here a dynamic proxy that records each call as its name plus its simple
 * arguments, so a test can check which calls an article produces without a real view. Both
 * dispatchers default to Unconfined, so the controller's work runs inline, and the time formatter
 * always reports a fixed now. The last tests instead bind the real author and opinion lead views
 * through LeadMediaHolder and read their labels.
 */
package com.jaltevio.article.fragment.leadmedia

import android.graphics.Color
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import article.detail.holder.LeadMediaHolder
import androidx.constraintlayout.widget.ConstraintLayout
import com.jaltevio.NewsApplication
import com.jaltevio.settle
import com.jaltevio.article.R
import com.jaltevio.article.fragment.adapter.content.LeadContent
import com.jaltevio.article.text.TextSettings
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.Author
import com.jaltevio.domain.model.Tag
import com.jaltevio.domain.model.content.VideoContent
import device.DeviceConfig
import image.ImageRatioResolver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers.Unconfined
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import span.AuthorNameSpan
import time.TimeFormatter
import java.lang.reflect.Proxy
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class LeadMediaPresenterTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.jaltevio.R.style.Theme_News)
    /**
     * One entry per proxy call, such as showHeading(Tram,24.0,LIVE); it is cleared at the start of
     * each bind.
     */
    private val calls = mutableListOf<String>()
    private val links = NewsApplication.graph.articleEntryPoint.linkMovementMethod()
    /**
     * The full argument array of the latest call to each method, used to inspect spans that the
     * string form drops.
     */
    private val lastArgs = HashMap<String, Array<Any?>>()
    private val article = ArticleUi(id = "1", heading = "Tram", leadText = "Lead", timestamp = 1_700_000_000_000)

    /**
     * The value the proxy returns from every method with a Boolean result, which lets a test turn
     * a feature check off.
     */
    private var featureEnabled = true
    /** A view recording the calls it gets. */
    private val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LeadMediaView::class.java)) { _, method, args ->
        lastArgs[method.name] = args ?: emptyArray()
        // Only text, numbers, booleans and enums are written into the call string; other argument
        // types are left out of it but kept in lastArgs.
        val shown = args.orEmpty().filter { it is CharSequence || it is Number || it is Boolean || it is Enum<*> }
        calls += method.name + shown.joinToString(",", "(", ")")
        // Int results are 0 and all other results are null, which void methods ignore.
        if (method.returnType == Boolean::class.javaPrimitiveType) featureEnabled else if (method.returnType == Int::class.javaPrimitiveType) 0 else null
    } as LeadMediaView

    /**
     * io defaults to Unconfined so author formatting runs inline. The fixed now of
     * 1_700_000_060_000 is 60 seconds after the article's timestamp, which gives "1 minute ago".
     */
    private fun controller(io: CoroutineDispatcher = Unconfined) =
        AuthorTimestampController(context, view, NewsApplication.graph.authorRepository, TimeFormatter { 1_700_000_060_000 }, io, Unconfined)

    /** Binds [article] to [view]. */
    private fun bind(article: ArticleUi, featureEnabled: Boolean = true, lead: LeadContent = LeadContent(null)): List<String> {
        // calls is returned itself, not copied, so it holds only the calls of the latest bind.
        calls.clear()
        this.featureEnabled = featureEnabled
        // A new controller per bind means each bind starts with no earlier binding on the same
        // controller.
        val controller = controller()
        LeadMediaPresenter(context, view, controller, TextSettings(), ImageRatioResolver(DeviceConfig(context))).bind(article, lead)
        return calls
    }

    /**
     * Checks only that the expected calls occur, in any order and among others.
     */
    private fun assertShown(article: ArticleUi, vararg expected: String, featureEnabled: Boolean = true, lead: LeadContent = LeadContent(null)) =
        assertTrue(bind(article, featureEnabled, lead).containsAll(expected.toList()))

    @Test
    fun headingTypeNeedsTheFeatureLiveBeforeExclusiveBeforeBreaking() {
        // With the feature on, a live article gets the LIVE heading and badge; with it off, the
        // same article falls back to NORMAL.
        assertShown(article.copy(isLive = true), "showHeading(Tram,24.0,LIVE)", "showLiveBadge()", "hideBreakingBadge()")
        assertShown(article.copy(isLive = true), "showHeading(Tram,24.0,NORMAL)", "hideLiveBadge()", featureEnabled = false)
        // Here the heading "BREAKING" gives BREAKING and "Exclusive" gives EXCLUSIVE, while
        // "Breaking news" stays NORMAL.
        assertShown(article.copy(heading = "BREAKING"), "showHeading(BREAKING,24.0,BREAKING)", "showBreakingBadge()")
        assertShown(article.copy(heading = "Exclusive"), "showHeading(Exclusive,24.0,EXCLUSIVE)")
        assertShown(article.copy(heading = "Breaking news"), "showHeading(Breaking news,24.0,NORMAL)")
    }

    @Test
    fun subtypeIsLiveThenOpinionThenOwnTagIsFirstOrNews() {
        // Live wins over opinion and subtype, and opinion wins over subtype. A plain subtype is
        // shown capitalised, so "analysis" becomes "Analysis".
        assertShown(article.copy(isLive = true, isOpinion = true, subtype = "analysis"), "showLiveSubtype()")
        assertShown(article.copy(isOpinion = true, subtype = "analysis"), "showSubtype(Opinion)")
        assertShown(article.copy(subtype = "analysis"), "showSubtype(Analysis)")
        // Without a subtype the subtype is hidden. Without tags the tag falls back to News with
        // false, while a tagged article shows its first tag with true.
        assertShown(article, "hideSubtype()", "showTag(News,false)", "showLeadText(Lead,18.0)")
        assertShown(article.copy(tags = listOf(Tag("transport", "Transport"), Tag("news", "News"))), "showTag(Transport,true)")
        assertShown(article.copy(leadText = ""), "hideLeadText()")
    }

    @Test
    fun leadImageIconDurationMegaphoneAndColorway() {
        // The template's %s is filled with the ratio name, giving 16x9.jpg, and wins over the
        // plain imageUrl; the content type gallery picks the gallery icon.
        val template = article.copy(imageUrlTemplate = "https://img.example/%s.jpg", imageUrl = "https://img.example/plain.jpg", contentType = "gallery")
        assertShown(template, "showLeadImage(https://img.example/16x9.jpg,true)", "showPhotoGalleryIcon()", "hideColorwayWidget()")
        // Without a template the plain URL is used, and no content type hides the media icon.
        assertShown(article.copy(imageUrl = "https://img.example/plain.jpg"), "showLeadImage(https://img.example/plain.jpg,true)", "hideMediaIcon()")
        assertShown(article, "hideLeadImage()")
        val video = article.copy(contentType = "video", isColorwayEnabled = true, megaphone = "Free entry")
        // The duration comes from the lead content: 95 seconds.
        assertShown(video, "showVideoIcon()", "showVideoDuration(95)", "showColorwayWidget()", lead = LeadContent(VideoContent(95)))
        // The megaphone call carries a further argument after its text.
        assertTrue(calls.any { it.startsWith("showMegaphone(Free entry,") })
        // A one-second video shows no duration.
        assertFalse(bind(video, lead = LeadContent(VideoContent(1))).contains("showVideoDuration(1)"))
    }

    @Test
    fun bylineHighlightsFollowedAuthorsSingleAuthorGetsImageAndJobTitle() {
        // Author 12 is marked followed in the repository before binding.
        runBlocking { NewsApplication.graph.authorRepository.setFollowed("12", true) }
        val two = listOf(Author("11", "Anna Berg", jobTitle = "Editor"), Author("12", "Omar Lind"))
        // Two authors get a placeholder instead of an image, and the byline joins their names
        // after "By ". The 60-second gap reads as "1 minute ago".
        assertShown(article.copy(authors = two), "showAuthorPlaceholder()", "setAuthorText(By Anna Berg, Omar Lind)", "setTimestamp(1 minute ago)")
        val byline = lastArgs.getValue("setAuthorText")[0] as Spanned
        // Gives the colour of the single ForegroundColorSpan covering the first character of the
        // given name.
        val colour = { name: String -> byline.getSpans(byline.indexOf(name), byline.indexOf(name) + 1, ForegroundColorSpan::class.java).single().foregroundColor }
        // The followed second author is tinted with colorwayDefault, and the other author gets a
        // different colour.
        assertEquals(context.getColor(com.jaltevio.R.color.colorwayDefault), colour("Omar"))
        assertTrue(colour("Anna") != colour("Omar"))
        // Exactly one AuthorNameSpan overlaps the text after "By ".
        assertEquals(1, byline.getSpans(3, byline.length, AuthorNameSpan::class.java).size)
        // A single author with an image shows that image and the job title, and a timestamp of 0
        // hides the time; no authors at all calls showNoAuthors.
        val one = listOf(Author("11", "Anna Berg", "https://img.example/anna.jpg", "Editor"))
        assertShown(article.copy(authors = one, timestamp = 0), "showAuthorImage(https://img.example/anna.jpg)", "setAuthorJobTitle(Editor)", "hideTimestamp()")
        assertShown(article.copy(authors = emptyList()), "showNoAuthors()")
    }

    @Test
    fun aNewBindingCancelsTheBylineOfTheEarlierOne() {
        // Tasks sent to the background dispatcher are queued here instead of run, so the test
        // decides when each binding's work finishes.
        val pending = mutableListOf<Runnable>()
        val controller = controller(Executor { pending += it }.asCoroutineDispatcher())
        controller.bind(article.copy(authors = listOf(Author("11", "Anna Berg"))))
        controller.bind(article.copy(authors = listOf(Author("12", "Omar Lind"))))
        pending.reversed().forEach(Runnable::run) // the earlier binding's job would finish last
        // The byline of the second binding stays, so the first binding's late work made no call
        // after it was replaced.
        assertEquals("By Omar Lind", lastArgs.getValue("setAuthorText")[0].toString())
    }

    /**
     * Sets the view's flavorConfig and settings before binding, then idles the main looper to run
     * the work the binding posts.
     */
    private fun holder(view: ArticleDetailLeadMediaView, article: ArticleUi): ArticleDetailLeadMediaView {
        view.flavorConfig = NewsApplication.graph.flavorConfig
        view.settings = NewsApplication.graph.settings
        LeadMediaHolder(view, NewsApplication.graph.articleEntryPoint).bindContent(article, LeadContent(null))
        ShadowLooper.idleMainLooper()
        return view
    }

    private fun View.label(id: Int) = findViewById<TextView>(id)

    @Test
    fun authorVariantShowsLiveJobTitleAndAffiliateLink() {
        val view = holder(LeadMediaAuthorView(context).apply { localLinkMovementMethod = links },
            article.copy(isLive = true, isColorwayEnabled = true, authors = listOf(Author("11", "Anna Berg", jobTitle = "Editor"))))
        // The author variant shows the live label.
        assertEquals(View.VISIBLE, view.label(R.id.lblArticleLeadMediaLive).visibility)
        assertEquals("Editor", view.label(R.id.lblArticleLeadMediaAuthorJobTitle).text)
        // The affiliate notice is a Spanned whose only URLSpan covers the text "Tap here".
        val warning = view.label(R.id.lblArticleLeadMediaAffiliate).text as Spanned
        val link = warning.getSpans(0, warning.length, URLSpan::class.java).single()
        assertEquals("Tap here", warning.subSequence(warning.getSpanStart(link), warning.getSpanEnd(link)).toString())
    }

    @Test
    fun opinionVariantHasNoLiveAuthorInWhiteDropsFailedImage() {
        val view = holder(LeadMediaOpinionView(context).apply { localLinkMovementMethod = links },
            article.copy(isLive = true, authors = listOf(Author("11", "Anna Berg", "https://img.example/anna.jpg"))))
        // The opinion variant keeps the live label gone even for a live article.
        assertEquals(View.GONE, view.label(R.id.lblArticleLeadMediaLive).visibility)
        settle { view.label(R.id.lblArticleLeadMediaAuthorName).text.isNotEmpty() } // formatted on the IO dispatcher
        val author = view.label(R.id.lblArticleLeadMediaAuthorName).text as Spanned
        assertEquals("By Anna Berg", author.toString())
        // Its byline is coloured white.
        assertEquals(Color.WHITE, author.getSpans(0, 1, ForegroundColorSpan::class.java).single().foregroundColor)
        // Passing null clears the name label.
        view.setAuthorText(null)
        assertEquals("", view.label(R.id.lblArticleLeadMediaAuthorName).text.toString())
        // Waits for the author image view to be gone.
        settle { view.findViewById<View>(R.id.ivArticleLeadMediaAuthorImage).visibility == View.GONE }
        val margin = (view.label(R.id.lblArticleLeadMediaAuthorName).layoutParams as ConstraintLayout.LayoutParams).topMargin
        // With the image gone, the name label's top margin equals viewMargin.
        assertEquals(context.resources.getDimensionPixelSize(com.jaltevio.R.dimen.viewMargin), margin)
    }
}
