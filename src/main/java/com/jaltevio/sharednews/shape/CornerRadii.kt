/*
 * Expands one radius into the per-corner array that GradientDrawable expects.
 */
package com.jaltevio.sharednews.shape

object CornerRadii {
    enum class Corner { ALL }

    /**
     * The eight radii (x and y of each corner) a GradientDrawable takes.
     */
    fun build(corner: Corner, radius: Int): FloatArray = when (corner) {
        // For example, radius 12 gives eight values of 12f.
        Corner.ALL -> FloatArray(8) { radius.toFloat() }
    }
}
