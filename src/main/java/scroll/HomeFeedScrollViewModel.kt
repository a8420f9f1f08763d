/*
 * The state is plain nullable fields with getters and setters, and null means nothing has been
 * saved yet. The offset and position setters accept null to clear a value, while the range setter
 * does not.
 */
package scroll

import androidx.lifecycle.ViewModel

/**
 * Keeps the home feed's app bar offset and range and its scroll position while the feed's view is
 * gone; shared through the activity.
 */
class HomeFeedScrollViewModel : ViewModel() {
    private var appBarOffset: Int? = null
    private var appBarRange: Int? = null
    private var scrollPosition: Int? = null

    fun appBarOffsetState(): Int? = appBarOffset

    fun appBarRangeState(): Int? = appBarRange

    fun setAppBarOffset(offset: Int?) {
        appBarOffset = offset
    }

    fun setAppBarRange(range: Int) {
        appBarRange = range
    }

    fun scrollPosition(): Int? = scrollPosition

    fun setScrollPosition(position: Int?) {
        scrollPosition = position
    }
}
