/*
 * Runs the app once under Robolectric against a served data folder and dumps what it shows. System
 * properties can pick optional steps first: a launch link, the premium tab or an article. It then
 * prints every visible non-blank text in the window and saves the window as a PNG. Waiting uses a
 * fixed-length settle rather than a condition, since no end state is known in advance, and the
 * server started in serve() is stopped when start() ends.
 */
package com.jaltevio

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.github.michaelbull.result.get
import com.jaltevio.domain.model.ArticleUi
import kotlinx.coroutines.runBlocking
import navigation.Destination
import newsserver.NewsServer
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The README's start: serves a data folder with the news-server stand-in, starts MainActivity,
 * prints the texts on screen and writes a PNG of the window. Not part of the test run; start it
 * with `mvn -q test -Dtest=Start` and, optionally, -Dstart.data=<folder>, -Dstart.tab=premium,
 * -Dstart.article=<article id>, -Dstart.link=<link> (opens the app with that link), -Dstart.png=<file>.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class Start {

    @Test
    fun start() {
        // The finally stops the server even when a step throws.
        try {
            // Without start.link the activity is built with a null intent, which is the same as a
            // plain launch.
            val link = System.getProperty("start.link")?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
            val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
            settle()
            if (System.getProperty("start.tab") == "premium") {
                activity.findViewById<View>(R.id.tab_premium).performClick()
                settle()
            }
            System.getProperty("start.article")?.let { id ->
                val article: ArticleUi = runBlocking { NewsApplication.graph.articleRepository.requestArticle(id) }.get()!!.article
                activity.navigate(Destination.Article(article, false, 0))
                settle()
            }
            val root = activity.window.decorView
            texts(root).forEach(::println)
            val png = File(System.getProperty("start.png") ?: "target/start.png")
            // The bitmap takes the decor view's laid-out size, which follows the class's screen
            // qualifier.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // PNG is lossless, so the quality argument of 100 does not change the file.
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("window written to ${png.absolutePath}")
        } finally {
            server.stop()
        }
    }

    companion object {
        /**
         * Set in serve() before any test, and used by start() to stop the server.
         */
        private lateinit var server: NewsServer

        /** Before the application (and its graph) is created. */
        @JvmStatic
        @BeforeClass
        fun serve() {
            server = serveNews(File(System.getProperty("start.data") ?: "sample-data"))
        }
    }

    /**
     * Idles the main looper 20 times with 100 ms pauses, giving background work about two seconds,
     * then idles once more so results posted during the last pause are run. This member is picked
     * over the top-level settle, which needs a condition.
     */
    private fun settle() {
        repeat(20) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(100)
        }
        ShadowLooper.idleMainLooper()
    }

    /**
     * Walks the view tree depth first. An invisible or gone view hides its whole subtree, and
     * blank texts are dropped, so the output lists visible text in layout order.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
