/*
 * Shared test helpers. They serve the sample news data and point the app at it through the
 * news.api.url system property, and provide a JUnit class rule that does this for a whole test
 * class and stops the server afterwards. A polling wait for asynchronous UI work is also included.
 */
package com.jaltevio

import newsserver.NewsServer
import org.junit.rules.ExternalResource
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Serves a data folder with the news-server stand-in and points the app at it; call before the
 * application is created (e.g. from a @BeforeClass).
 */
fun serveNews(dataDir: File = File("sample-data")): NewsServer =
    NewsServer.start(dataDir).also { System.setProperty("news.api.url", it.url) }

/**
 * Serves the sample data to a test class; as a @ClassRule it starts before the application.
 */
class SampleNewsServer : ExternalResource() {
    /**
     * Assigned in before() and stopped in after().
     */
    private lateinit var server: NewsServer

    override fun before() {
        server = serveNews()
    }

    override fun after() = server.stop()
}

/**
 * Runs the main looper, giving background work time, until [done] holds; fails after [timeoutMs].
 */
fun settle(timeoutMs: Long = 5000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        ShadowLooper.idleMainLooper()
        // The condition is checked after every idle, so one that already holds returns without
        // sleeping.
        if (done()) return
        // Once the deadline passes this throws IllegalStateException naming the timeout; otherwise
        // it sleeps 20 ms and polls again.
        check(System.currentTimeMillis() < end) { "condition not reached in ${timeoutMs}ms" }
        Thread.sleep(20)
    }
}
