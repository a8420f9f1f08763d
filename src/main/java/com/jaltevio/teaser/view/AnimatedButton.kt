/*
 * A text view that draws itself entirely in render, from four flags. setSaved and updateLayout
 * change the flags and redraw, so the look depends only on the current flags, not on the order of
 * calls.
 */
package com.jaltevio.teaser.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.jaltevio.core.resources.ColorResources
import teaser.R

/**
 * The teaser's save button: "Save" on an outline, or "Saved" filled once the article is saved.
 */
class AnimatedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var saved = false
    private var isLarge = false
    private var isInverse = false
    private var showLabel = true

    /**
     * Renders once with the defaults: unsaved, small, normal colours, with the word.
     */
    init {
        gravity = Gravity.CENTER
        render()
    }

    fun setSaved(saved: Boolean, animate: Boolean) {
        this.saved = saved
        render()
        if (animate) {
            // The pop starts at 0.8 scale and animates back to full size with the default
            // duration.
            scaleX = POP_SCALE
            scaleY = POP_SCALE
            animate().scaleX(1f).scaleY(1f).start()
        }
    }

    /**
     * [isLarge] gives the bigger text size, [isInverse] the colours for a dark surface and
     * [showLabel] the word rather than a star.
     */
    fun updateLayout(isLarge: Boolean, isInverse: Boolean, showLabel: Boolean) {
        this.isLarge = isLarge
        this.isInverse = isInverse
        this.showLabel = showLabel
        render()
    }

    private fun render() {
        text = when {
            // Without the label, one of two star characters shows the saved state.
            !showLabel -> if (saved) "\u2605" else "\u2606"
            saved -> context.getString(R.string.teaser_saved_button_saved)
            else -> context.getString(R.string.teaser_saved_button_save)
        }
        setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isLarge) 16f else 13f)
        // Inverse swaps the two colours, so the accent becomes the on-primary colour.
        val accent = ContextCompat.getColor(context, if (isInverse) ColorResources.colorOnPrimaryOnly else ColorResources.colorPrimary)
        val onAccent = ContextCompat.getColor(context, if (isInverse) ColorResources.colorPrimary else ColorResources.colorOnPrimaryOnly)
        // Saved uses onAccent text over an accent fill; unsaved uses accent text over a
        // transparent fill.
        setTextColor(if (saved) onAccent else accent)
        val density = resources.displayMetrics.density
        // A new drawable is made on each render, so no state carries over.
        background = GradientDrawable().apply {
            cornerRadius = 12 * density
            // The stroke is one dp in whole px, at least 1: density 0.75 gives 1, and 2.625 gives
            // 2.
            setStroke(density.toInt().coerceAtLeast(1), accent)
            setColor(if (saved) accent else 0)
        }
    }

    private companion object {
        const val POP_SCALE = 0.8f
    }
}
