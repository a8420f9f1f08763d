/*
 * Status bar helpers: setStyle sets a colour and the icon appearance, height reads the platform's
 * status bar dimension, and reset puts back the theme's colour.
 */
package helpers

import android.app.Activity
import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Colours the status bar for a screen and restores the theme's colour afterwards.
 */
object StatusBarUtils {
    fun setStyle(activity: Activity, @ColorRes color: Int, isLight: Boolean) {
        activity.window.statusBarColor = ContextCompat.getColor(activity, color)
        // true gives dark icons, for light bar colours.
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = isLight
    }

    fun height(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // 0 when the platform defines no such dimension.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    fun reset(activity: Activity) {
        // The theme's statusBarColor, or 0 when the theme does not set it; the TypedArray is
        // recycled after the read.
        val attrs = activity.obtainStyledAttributes(intArrayOf(android.R.attr.statusBarColor))
        activity.window.statusBarColor = attrs.getColor(0, 0)
        attrs.recycle()
    }
}
