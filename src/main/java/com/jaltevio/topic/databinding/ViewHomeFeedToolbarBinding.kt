/*
 * Finds the toolbar's views inside the given app bar once, at bind time; an id missing from the
 * layout fails there rather than on first use.
 */
package com.jaltevio.topic.databinding

import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.jaltevio.topic.R

/**
 * The view binding of layout view_home_feed_toolbar, whose root is the app bar.
 */
class ViewHomeFeedToolbarBinding private constructor(private val root: AppBarLayout) : ViewBinding {
    /**
     * The same object as the root, so getRoot and appbarHomeFeed return one view.
     */
    val appbarHomeFeed: AppBarLayout = root
    val headerBackground: View = root.findViewById(R.id.headerBackground)
    val vHeader: View = root.findViewById(R.id.vHeader)
    val ivLogo: ImageView = root.findViewById(R.id.ivLogo)
    val lblHomeFeedTitle: TextView = root.findViewById(R.id.lblHomeFeedTitle)
    val lblTopicName: TextView = root.findViewById(R.id.lblTopicName)
    val ivIcon: ImageView = root.findViewById(R.id.ivIcon)
    val spinnerTopic: Spinner = root.findViewById(R.id.spinnerTopic)

    override fun getRoot(): AppBarLayout = root

    companion object {
        /**
         * Casts, so a root that is not an AppBarLayout fails here.
         */
        @JvmStatic
        fun bind(view: View): ViewHomeFeedToolbarBinding = ViewHomeFeedToolbarBinding(view as AppBarLayout)
    }
}
