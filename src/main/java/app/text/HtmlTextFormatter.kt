/*
 * Turns an HTML string into styled text in four steps. It parses the HTML, swaps list bullets for
 * BulletLeadingMarginSpan with the given sizes, strips one doubled newline at each end, then
 * restyles links with URLSpanBoldAndNoUnderline. Only a NumberFormatException is caught; it is
 * logged and the raw HTML string is returned as plain text with no spans.
 */
package app.text

import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.URLSpan
import com.jaltevio.sharednews.utils.text.URLSpanBoldAndNoUnderline
import timber.log.Timber

object HtmlTextFormatter {

  private fun replaceBulletSpans(input: Spanned, bulletRadiusPx: Int, bulletGapPx: Int): SpannableStringBuilder {
    val spannableString = SpannableStringBuilder(input)
    // getSpans returns an array snapshot, so removing and adding spans inside the loop does not
    // disturb the iteration.
    val spans = spannableString.getSpans(0, spannableString.length, BulletSpan::class.java)
    spans.forEach { span ->
      val start = spannableString.getSpanStart(span)
      val end = spannableString.getSpanEnd(span)
      spannableString.removeSpan(span)
      spannableString.setSpan(BulletLeadingMarginSpan(bulletRadius = bulletRadiusPx, gapWidth = bulletGapPx), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    return spannableString
  }

  private fun parseHtml(text: String): Spanned =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
    } else {
      // On older API levels li tags reach ListItemTagHandler, which marks each item with a
      // BulletSpan for replaceBulletSpans to swap.
      @Suppress("DEPRECATION")
      Html.fromHtml(text, null, ListItemTagHandler())
    }

  private fun linkifyUrls(spannable: Spannable): Spannable {
    val urlSpans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
    return if (urlSpans.isEmpty()) {
      spannable
    } else {
      urlSpans.forEach { span ->
        val newSpan = URLSpanBoldAndNoUnderline(span.url)
        // Each link keeps its own url and range, but the new span is set with flags of 0 rather
        // than the old span's flags.
        spannable.replaceSpan(span, newSpan)
      }
      spannable
    }
  }

  private fun Spannable.replaceSpan(oldSpan: Any, newSpan: Any?) {
    val start = getSpanStart(oldSpan)
    val end = getSpanEnd(oldSpan)
    removeSpan(oldSpan)
    setSpan(newSpan, start, end, /* flags= */ 0)
  }

  private fun trimNewlines(input: SpannableStringBuilder) =
    SpannableStringBuilder(input).let {
      // Only one pair is removed at each end; e.g. three leading newlines leave one.
      if (it.startsWith("\n\n")) {
        it.delete(0, 2)
      } else {
        it
      }
    }.let {
      if (it.endsWith("\n\n")) {
        it.delete(it.length - 2, it.length)
      } else {
        it
      }
    }

  @Suppress("TooGenericExceptionCaught")
  fun formatHtmlText(text: String, bulletRadiusPx: Int, bulletGapPx: Int): Spannable {
    return try {
      parseHtml(text)
        .let { replaceBulletSpans(it, bulletRadiusPx, bulletGapPx) }
        .let(::trimNewlines)
        .let(::linkifyUrls)
    } catch (e: NumberFormatException) {
      Timber.e(e, "Failed to format text: $text")
      SpannableString(text)
    }
  }
}
