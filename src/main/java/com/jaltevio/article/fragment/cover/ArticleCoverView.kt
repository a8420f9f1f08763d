/*
 * A vertical cover block: a centre-cropped image, a caption under it, then a share button hidden
 * unless a controller shows it.
 */
package com.jaltevio.article.fragment.cover

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.google.android.material.button.MaterialButton
import com.jaltevio.R
import com.jaltevio.core.resources.DimenResources

/**
 * A picture with a caption below it, and a share button that only the share item shows.
 */
class ArticleCoverView(context: Context) : LinearLayout(context) {

    val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    val captionView = TextView(context).apply {
        TextViewCompat.setTextAppearance(this, R.style.Text_Caption)
    }
    private val shareIconView = MaterialButton(context).apply {
        setText(R.string.article_share)
        visibility = View.GONE
    }

    init {
        orientation = VERTICAL
        // With a margin of 16 px, the padding is 16 at the sides and 8 at top and bottom.
        val margin = resources.getDimensionPixelSize(DimenResources.viewMargin)
        setPadding(margin, margin / 2, margin, margin / 2)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The image starts with height 0 and no weight, so it takes no space until its height is
        // set elsewhere.
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, 0))
        addView(captionView)
        // The children are added in order: image, caption, then the button.
        addView(shareIconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Returned as a plain View, so callers can toggle visibility without depending on
     * MaterialButton.
     */
    fun getShareIconView(): View = shareIconView
}
