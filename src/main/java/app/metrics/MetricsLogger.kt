package app.metrics

import timber.log.Timber

object MetricsLogger {

    /**
     * Convenience method to log elapsed time.
     *
     * @param timestamp the start time in ms
     * @param msg the message describing the event
     */
    fun logElapsed(timestamp: Long, msg: String) {
        // Elapsed time is taken when this call runs, so timestamp must come from
        // currentTimeMillis.
        Timber.d("METRICS: %s (%sms)", msg, System.currentTimeMillis() - timestamp)
    }
}
