/*
 * Tests HtmlTextFormatter's spans for list items and links and its trimming, along with
 * LineWrapper's splitting of text into lines narrower than a width. Widths are measured with a
 * real Paint under Robolectric.
 */
package app.text

import android.graphics.Paint
import com.jaltevio.article.fragment.LineWrapper
import com.jaltevio.sharednews.utils.text.URLSpanBoldAndNoUnderline
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HtmlTextFormatterTest {

    @Test
    fun formatsListItemsAndLinks() {
        // With the arguments 6 and 3, each bullet span must report a first-line leading margin of
        // 15.
        val text = HtmlTextFormatter.formatHtmlText(
            "<ul><li>One</li><li>Two</li></ul><p>See <a href=\"https://example.com/a\">this</a></p>", 6, 3
        )
        val bullets = text.getSpans(0, text.length, BulletLeadingMarginSpan::class.java)
        assertEquals(2, bullets.size)
        assertEquals(15, bullets[0].getLeadingMargin(true))
        val links = text.getSpans(0, text.length, android.text.style.URLSpan::class.java)
        assertEquals(1, links.size)
        // The link must be the bold, no-underline URLSpan subclass and must cover exactly the
        // anchor text.
        assertTrue(links[0] is URLSpanBoldAndNoUnderline)
        assertEquals("https://example.com/a", links[0].url)
        assertEquals("this", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString())
    }

    @Test
    fun trimsTwoNewlinesAtEachEnd() {
        // The paragraph's surrounding newlines must be stripped so that only the letter remains.
        assertEquals("A", HtmlTextFormatter.formatHtmlText("<p>A</p>", 0, 0).toString())
    }

    @Test
    fun wrapsTextIntoLinesNarrowerThanTheWidth() {
        val paint = Paint()
        // One pixel more than "aaaa bbbb" lets exactly that pair fit while still passing the
        // strict < check below.
        val width = paint.measureText("aaaa bbbb").toInt() + 1
        // The <b> tag must not appear in the output: the second line reads plain "cccc dd".
        val lines = LineWrapper().wrapText("aaaa bbbb cccc <b>dd</b>", width, paint)
        assertEquals(listOf("aaaa bbbb", "cccc dd"), lines)
        lines.forEach { assertTrue(paint.measureText(it) < width) }
    }

    @Test
    fun splitsAWordWiderThanTheWidth() {
        val paint = Paint()
        // toInt truncates the width, so "abc" is at least as wide as the limit and cannot fit; the
        // word must be split into pieces that rejoin to the original.
        val width = paint.measureText("abc").toInt()
        val lines = LineWrapper().wrapText("abcdefg", width, paint)
        assertEquals("abcdefg", lines.joinToString(""))
        lines.forEach { assertTrue(paint.measureText(it) < width) }
    }
}
