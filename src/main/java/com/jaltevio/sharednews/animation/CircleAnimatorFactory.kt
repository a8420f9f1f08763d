/*
 * Builds a dot scaled to the screen density and a separate pulse animator; pass the drawable from
 * createDrawable to createAnimator.
 */
package com.jaltevio.sharednews.animation

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * A small filled circle and the animator that makes it pulse (the live dot).
 */
object CircleAnimatorFactory {
    /**
     * The diameter in dp. For example, density 2.75 gives 22 px, and toInt drops any fraction.
     */
    private const val DIAMETER_DP = 8
    private const val PULSE_MILLIS = 800L

    fun createDrawable(context: Context, @ColorRes color: Int): Drawable {
        val size = (DIAMETER_DP * context.resources.displayMetrics.density).toInt()
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(ContextCompat.getColor(context, color))
            setSize(size, size)
        }
    }

    /**
     * Sets the drawable's alpha from 255 to 60 and back, one round trip every 1600 ms, without
     * end. The caller starts the animator and must cancel it.
     */
    fun createAnimator(drawable: Drawable): ObjectAnimator =
        ObjectAnimator.ofInt(drawable, "alpha", 255, 60).apply {
            duration = PULSE_MILLIS
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
}
