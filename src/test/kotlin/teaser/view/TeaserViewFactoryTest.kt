/*
 * Creates teaser cards with createTeaserView, with and without a subtype, and binds one model with
 * commenting on, 12 comments, saved and read. It then checks the texts, the bottom-row visibility,
 * the colours, the image placeholder and the content margin.
 */
package teaser.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import contract.TeaserContract.TeaserArticleModel
import databinding.TeaserBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import teaser.R

@RunWith(RobolectricTestRunner::class)
class TeaserViewFactoryTest {

    /**
     * The activity gives the views a themed context for their colours and dimensions.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val placeholder = ColorDrawable(Color.GRAY)
    private val model = TeaserArticleModel(
        TeaserArticleModel.Article("Headline", "Lead", TeaserArticleModel.Tag("News")),
        TeaserArticleModel.Engagement(isCommentingEnabled = true, commentCount = 12, isSaved = true),
        isRead = true
    )

    /**
     * Visibilities of the saved button, comment count, index circle and separator, in this order.
     */
    private fun TeaserBinding.bottomRow() = listOf(savedButton, commentCount, indexCircle, separator).map { it.visibility }

    @Test
    fun withSubtypeTheCardShowsItsBottomRowWithCommentsAndSavedState() {
        val view = TeaserViewFactory.createTeaserView(activity, placeholder, hasSubtype = true)
        view.bind(model)
        // Passing no image keeps the placeholder drawable in place.
        view.setLargeImage(1, null)
        val binding = view.binding
        assertEquals(listOf("Headline", "Lead", "News"), listOf(binding.headlineView, binding.leadView, binding.tagView).map { it.text.toString() })
        assertEquals(List(4) { View.VISIBLE }, binding.bottomRow())
        assertEquals("12", binding.commentCount.text.toString())
        assertEquals("Saved", binding.savedButton.text.toString())
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), binding.tagView.currentTextColor)
        assertSame(placeholder, binding.include.imageView.drawable)
    }

    @Test
    fun withoutSubtypeTheBottomRowStaysHiddenAndTheContentGetsABottomMargin() {
        val view = TeaserViewFactory.createTeaserView(activity, placeholder, hasSubtype = false)
        view.bind(model)
        val binding = view.binding
        // Without a subtype the four views are INVISIBLE, which keeps their layout space. The save
        // label reads "Save" even though the model is saved.
        assertEquals(List(4) { View.INVISIBLE }, binding.bottomRow())
        assertEquals("Save", binding.savedButton.text.toString())
        assertEquals(
            activity.resources.getDimensionPixelSize(R.dimen.viewMarginLarge),
            (binding.contentLayout.layoutParams as FrameLayout.LayoutParams).bottomMargin
        )
    }
}
