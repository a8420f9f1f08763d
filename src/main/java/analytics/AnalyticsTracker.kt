/*
 * Writes analytics events to Timber's log, not to a remote service.
 */
package analytics

import timber.log.Timber

/**
 * Records screen analytics events through Timber.
 */
class AnalyticsTracker {
    fun track(event: String, vararg params: Pair<String, Any?>) {
        // Logs at info level; duplicate param keys keep the last value.
        Timber.i("analytics %s %s", event, params.toMap())
    }
}
