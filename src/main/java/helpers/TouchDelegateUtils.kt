/*
 * Enlarges a small view's touch target with a TouchDelegate for a chosen ancestor, and finds the
 * Activity behind a view's context.
 */
package helpers

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

object TouchDelegateUtils {
    /**
     * A delegate for the ancestor of [target] whose hit rect is [area]: touches within a
     * minimum-size square around [target] (inside that ancestor) go to [target]. Null when
     * [target] has no such ancestor.
     */
    fun createTouchDelegate(target: View, area: Rect): TouchDelegate? {
        // The bounds start in the target's own coordinates; each step adds the view's offset
        // within its parent, so when the loop stops they are in the matching ancestor's
        // coordinates.
        val bounds = Rect(0, 0, target.width, target.height)
        var view = target
        while (true) {
            val parent = view.parent as? View ?: return null
            bounds.offset(view.left, view.top)
            val parentArea = Rect().also { parent.getHitRect(it) }
            // The first ancestor whose hit rect equals area is the one chosen.
            if (parentArea == area) break
            view = parent
        }
        val minSize = (MIN_TOUCH_SIZE_DP * target.resources.displayMetrics.density).toInt()
        // Example: at density 2 the minimum is 96 px, so a 24 by 24 target grows 36 px on each
        // side to 96 by 96; a side already at least that long is not changed.
        bounds.inset(-maxOf(0, minSize - bounds.width()) / 2, -maxOf(0, minSize - bounds.height()) / 2)
        // Clipped to the ancestor's own area.
        bounds.intersect(0, 0, area.width(), area.height())
        return TouchDelegate(bounds, target)
    }

    fun findActivity(view: View): Activity? {
        var context = view.context
        // Unwraps the chain of ContextWrappers until an Activity appears; null when the chain
        // holds none.
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

    private const val MIN_TOUCH_SIZE_DP = 48
}
