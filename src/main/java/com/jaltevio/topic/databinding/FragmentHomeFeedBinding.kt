/*
 * Looks up every view of the home feed layout once, when bind is called, and exposes them as
 * non-null properties; the toolbar gets its own nested binding.
 */
package com.jaltevio.topic.databinding

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.jaltevio.sharedui.view.GeneralErrorView
import com.jaltevio.topic.R

/**
 * The view binding of layout fragment_home_feed (written by hand: the build generates none).
 */
class FragmentHomeFeedBinding private constructor(private val root: CoordinatorLayout) : ViewBinding {
    /**
     * The included toolbar view must itself be an AppBarLayout, or the nested bind cast fails.
     */
    val homeFeedToolbar: ViewHomeFeedToolbarBinding = ViewHomeFeedToolbarBinding.bind(root.findViewById(R.id.homeFeedToolbar))
    /**
     * A missing id makes its non-null property throw during bind, not on first use.
     */
    val srlHomeFeedFragment: SwipeRefreshLayout = root.findViewById(R.id.srlHomeFeedFragment)
    val rvHomeFeed: RecyclerView = root.findViewById(R.id.rvHomeFeed)
    val nsvHomeFeedErrorView: NestedScrollView = root.findViewById(R.id.nsvHomeFeedErrorView)
    val errorView: GeneralErrorView = root.findViewById(R.id.errorView)

    override fun getRoot(): CoordinatorLayout = root

    companion object {
        /**
         * The given view must be the layout's CoordinatorLayout root; any other type fails the
         * cast.
         */
        @JvmStatic
        fun bind(view: View): FragmentHomeFeedBinding = FragmentHomeFeedBinding(view as CoordinatorLayout)
    }
}
