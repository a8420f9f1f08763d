/*
 * Reserves a leading margin equal to the bullet diameter plus the gap (2*4+2 = 10 px with the
 * defaults) and paints a filled circle in it. The circle is drawn only on the line where the span
 * starts, so wrapped lines of the same item get the indent without a second bullet.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

internal class BulletLeadingMarginSpan(
  private val bulletRadius: Int = 4,
  private val gapWidth: Int = 2,
  private val color: Int = 0
) : LeadingMarginSpan {

  private var circlePath: Path? = null

  override fun getLeadingMargin(first: Boolean) =
    2 * bulletRadius + gapWidth

  override fun drawLeadingMargin(
    canvas: Canvas,
    paint: Paint,
    x: Int,
    dir: Int,
    top: Int,
    baseline: Int,
    bottom: Int,
    text: CharSequence,
    start: Int,
    end: Int,
    first: Boolean,
    layout: Layout?
  ) {
    if ((text as Spanned).getSpanStart(this) == start) {
      val style = paint.style
      paint.style = Paint.Style.FILL
      // With a layout, the centre sits two radii above that line's baseline; without one, it falls
      // back to the middle of the line's top and bottom.
      val yPosition = layout?.let { it.getLineBaseline(layout.getLineForOffset(start)) - bulletRadius * 2f } ?: (top + bottom) / 2f
      val xPosition = (x + dir * bulletRadius).toFloat()
      if (canvas.isHardwareAccelerated) {
        // The circle path is built once around the origin and reused, then moved into place by
        // translating the canvas.
        if (circlePath == null) {
          circlePath = Path()
          circlePath?.addCircle(0f, 0f, bulletRadius.toFloat(), Path.Direction.CW)
        }
        canvas.save()
        canvas.translate(xPosition, yPosition)
        canvas.drawPath(circlePath!!, paint)
        canvas.restore()
      } else {
        canvas.drawCircle(xPosition, yPosition, bulletRadius.toFloat(), paint)
      }
      // The paint is shared with the text drawing, so its original style must be put back.
      paint.style = style
    }
  }

  companion object
}
