/*
 * Base class for fragments built from a layout id, with three navigation helpers.
 */
package com.jaltevio.sharedui

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import com.jaltevio.MainActivity
import navigation.Destination
import navigation.NavigationEvent

/**
 * Hands every navigation request to the hosting MainActivity, which routes it.
 */
open class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    /**
     * Null when the fragment is detached or hosted by another activity; all three calls are then
     * dropped without error.
     */
    private val router: MainActivity? get() = activity as? MainActivity

    fun navigate(destination: Destination) {
        router?.navigate(destination)
    }

    fun navigate(directions: NavDirections) {
        router?.navigate(directions)
    }

    fun dispatch(event: NavigationEvent) {
        router?.dispatch(event)
    }
}
