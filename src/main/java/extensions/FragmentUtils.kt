/*
 * Checks whether a fragment is attached and has a view.
 */
package extensions

import androidx.fragment.app.Fragment

object FragmentUtils {
    /**
     * True while the fragment is added and has its view, so its view binding can be read.
     */
    fun isAlive(fragment: Fragment): Boolean = fragment.isAdded && fragment.view != null
}
