/*
 * Shows the tags from a bound MoreTagsController as chips.
 */
package com.jaltevio.article.fragment.moretags

import android.content.Context
import android.view.ViewGroup
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.jaltevio.core.resources.DimenResources

/**
 * The article's tags as chips; each chip carries its Tag.
 */
class MoreTagsView(context: Context) : ChipGroup(context) {

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val margin = resources.getDimensionPixelSize(DimenResources.viewMargin)
        // Only horizontal padding; rows rely on the chips' own spacing.
        setPadding(margin, 0, margin, 0)
    }

    fun setController(controller: MoreTagsController) {
        // Clears the old chips first, so setting a controller again replaces the list instead of
        // adding to it.
        removeAllViews()
        controller.tags.forEach { tag ->
            addView(Chip(context).apply {
                text = tag.name
                // Inside apply, tag is the lambda's Tag, and this.tag is the chip's view tag,
                // which now holds that Tag.
                this.tag = tag
                setOnClickListener(controller::onTagClicked)
            })
        }
    }
}
