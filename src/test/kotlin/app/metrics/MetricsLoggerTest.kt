/*
 * Checks that MetricsLogger.logElapsed writes a METRICS line with the time since a start one
 * second in the past. A recording Timber tree is planted for the duration of the call.
 */
package app.metrics

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class MetricsLoggerTest {

    @Test
    fun logsTheElapsedTime() {
        val messages = mutableListOf<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                messages += message
            }
        }
        Timber.plant(tree)
        try {
            MetricsLogger.logElapsed(System.currentTimeMillis() - 1000, "load")
        } finally {
            // Uprooting in finally keeps the tree out of later tests even if logging throws.
            Timber.uproot(tree)
        }
        // single fails the test unless exactly one logged message starts with METRICS.
        val match = Regex("METRICS: load \\((\\d+)ms\\)").matchEntire(messages.single { it.startsWith("METRICS") })
        // The wide range allows for slow runs: a start 1000 ms back must report between 1000 and
        // 5000 ms.
        assertTrue(match!!.groupValues[1].toLong() in 1000..5000)
    }
}
