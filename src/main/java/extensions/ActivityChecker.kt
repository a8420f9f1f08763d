/*
 * Null counts as finishing, so callers can skip work for an activity that is gone.
 */
package extensions

import android.app.Activity

object ActivityChecker {
    fun isFinishingOrDestroyed(activity: Activity?): Boolean =
        activity == null || activity.isFinishing || activity.isDestroyed
}
