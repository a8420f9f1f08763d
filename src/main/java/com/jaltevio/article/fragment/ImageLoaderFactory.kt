/*
 * Opens image load requests tied to one context.
 */
package com.jaltevio.article.fragment

import android.content.Context
import com.jaltevio.sharednews.image.ImageLoader

class ImageLoaderFactory(private val context: Context) {
    /**
     * Every call starts a new request.
     */
    fun create(): ImageLoader.Request = ImageLoader.with(context)
}
