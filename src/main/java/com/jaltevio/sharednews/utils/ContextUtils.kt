/*
 * Looks up colours through ContextCompat and blends them through ColorUtils; resolveColor and
 * getColor give the same result.
 */
package com.jaltevio.sharednews.utils

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

object ContextUtils {
    @ColorInt
    fun resolveColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    @ColorInt
    fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    @ColorInt
    fun resolveThemeColor(context: Context, @AttrRes attr: Int): Int {
        val value = TypedValue()
        // resolveRefs true follows references: a colour resource sets resourceId, while a literal
        // colour sets only data.
        context.theme.resolveAttribute(attr, value, true)
        // If the attribute is missing from the theme, both stay 0, so 0 is returned.
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }

    /**
     * Mixes two colors: fraction 0 gives [from], 1 gives [to].
     */
    @ColorInt
    fun blend(@ColorInt from: Int, @ColorInt to: Int, fraction: Float): Int = ColorUtils.blendARGB(from, to, fraction)
}
