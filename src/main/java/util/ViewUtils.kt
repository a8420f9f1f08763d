/*
 * Thin visibility helpers: hide and show are aliases for GONE and VISIBLE, so hide frees the
 * view's layout space, while setInvisible keeps it.
 */
package util

import android.graphics.Rect
import android.view.View

object ViewUtils {
    fun setVisible(view: View) {
        view.visibility = View.VISIBLE
    }

    fun setGone(view: View) {
        view.visibility = View.GONE
    }

    fun setInvisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    fun hide(view: View) = setGone(view)

    fun show(view: View) = setVisible(view)

    /**
     * The view's bounds in its parent's coordinates: the area a touch delegate hands to it.
     */
    fun touchArea(view: View): Rect = Rect().also { view.getHitRect(it) }
}
