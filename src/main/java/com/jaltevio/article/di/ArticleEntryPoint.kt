/*
 * The contract the article screen and its holders use to get shared services, dispatchers and
 * settings without depending on the app graph directly.
 */
package com.jaltevio.article.di

import app.content.api.AuthorRepository
import app.text.LocalLinkMovementMethod
import com.jaltevio.article.text.TextSettings
import com.jaltevio.sharednews.image.ImageLoader
import device.DeviceConfig
import image.ImageRatioResolver
import kotlinx.coroutines.CoroutineDispatcher
import time.TimeFormatter

/**
 * The app's objects the article screen's holders take.
 */
interface ArticleEntryPoint {
    fun imageLoader(): ImageLoader
    fun imageRatioResolver(): ImageRatioResolver
    fun deviceConfig(): DeviceConfig
    fun authorRepository(): AuthorRepository
    fun timeFormatter(): TimeFormatter
    /**
     * The fragment passes both dispatchers to the store and its delegates: UI work on the first,
     * repository reads on the second.
     */
    fun uiDispatcher(): CoroutineDispatcher
    fun ioDispatcher(): CoroutineDispatcher
    fun textSettings(): TextSettings

    /** One for the app: its link taps go to the article screen that is showing. */
    fun linkMovementMethod(): LocalLinkMovementMethod
}
