/*
 * Serves the article screen's dependencies mostly by forwarding properties of the app graph, while
 * holding its own text settings and link movement method.
 */
package com.jaltevio.article.di

import app.text.LocalLinkMovementMethod
import com.jaltevio.AppGraph
import com.jaltevio.article.text.TextSettings
import com.jaltevio.sharednews.image.ImageLoader

/**
 * The article entry point over the app graph.
 */
class AppArticleEntryPoint(private val graph: AppGraph) : ArticleEntryPoint {
    /**
     * Created once per entry point, so every call returns this same instance.
     */
    private val textSettings = TextSettings()
    private val linkMovementMethod = LocalLinkMovementMethod()

    /**
     * Returns the ImageLoader object itself rather than a request.
     */
    override fun imageLoader() = ImageLoader
    override fun imageRatioResolver() = graph.imageRatioResolver
    override fun deviceConfig() = graph.deviceConfig
    override fun authorRepository() = graph.authorRepository
    override fun timeFormatter() = graph.timeFormatter
    override fun uiDispatcher() = graph.mainDispatcher
    override fun ioDispatcher() = graph.ioDispatcher
    override fun textSettings() = textSettings
    override fun linkMovementMethod() = linkMovementMethod
}
