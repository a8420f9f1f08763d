/*
 * Context shorthands for a colour resource and for a colour resolved from a theme attribute, both
 * through ContextUtils.
 */
package extensions

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.jaltevio.sharednews.utils.ContextUtils

@ColorInt
fun Context.color(@ColorRes id: Int): Int = ContextUtils.getColor(this, id)

@ColorInt
fun Context.getColorFromStyleAttribute(@AttrRes attr: Int): Int = ContextUtils.resolveThemeColor(this, attr)
