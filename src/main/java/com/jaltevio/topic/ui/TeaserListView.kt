/*
 * Gives teaser lists a RecyclerView view pool from the hosting activity, or null when it offers
 * none.
 */
package com.jaltevio.topic.ui

import androidx.recyclerview.widget.RecyclerView

/**
 * Implemented by the activity that hosts teaser lists, so they can share one view pool.
 */
interface TeaserListView {
    fun recycledViewPool(): RecyclerView.RecycledViewPool?
}
