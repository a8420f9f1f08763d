/*
 * Marks the start of each li with a zero-width BulletMarker. On the closing tag it appends two
 * newlines and turns the text from the latest marker to the end into a BulletSpan.
 */
package app.text

import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.style.BulletSpan
import org.xml.sax.XMLReader

/**
 * This TagHandler is used to handle bullet lists in [parseHtml].
 */
internal class ListItemTagHandler : Html.TagHandler {

  override fun handleTag(
    opening: Boolean,
    tag: String,
    output: Editable,
    xmlReader: XMLReader
  ) {
    if (tag == "li" && opening) {
      // SPAN_MARK_MARK keeps the zero-length marker at the item's start while the item's text is
      // appended after it.
      output.setSpan(BulletMarker(), output.length, output.length, Spannable.SPAN_MARK_MARK)
    }

    if (tag == "li" && !opening) {
      output.append("\n\n")
      val bulletMarkers = output.getSpans(0, output.length, BulletMarker::class.java)
      val lastBulletMarker = bulletMarkers.lastOrNull()
      if (lastBulletMarker != null) {
        val start = output.getSpanStart(lastBulletMarker)
        // The marker is removed once it is used, so the next closing tag pairs with a later
        // opening tag.
        output.removeSpan(lastBulletMarker)
        if (start != output.length) {
          output.setSpan(BulletSpan(), start, output.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
      }
    }
  }

  class BulletMarker
}
