/*
 * Wraps a Glide request builder that each call replaces with an extended copy, and into starts the
 * load. Call load first: it starts a new builder and drops any transform, placeholder or listener
 * set before it.
 */
package com.jaltevio.sharednews.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestListener

/**
 * Loads images with Glide. A null source, transformation or placeholder is simply left out.
 */
object ImageLoader {

    fun with(context: Context): Request = Request(context)

    /**
     * Gives the same kind of Request as with; each call creates a new one.
     */
    fun requestManager(context: Context): Request = with(context)

    class Request(private val context: Context) {
        // Null until load or one of the other builder calls; each call stores its result here.
        private var builder: RequestBuilder<Drawable>? = null

        // Without an earlier load, this requests a null model, and the later calls chain onto that
        // request.
        private fun request(): RequestBuilder<Drawable> = builder ?: Glide.with(context).load(null as String?)

        fun load(url: String?) = apply { builder = Glide.with(context).load(url) }

        fun load(drawable: Drawable?) = apply { builder = Glide.with(context).load(drawable) }

        fun transform(vararg transformations: Transformation<Bitmap>?) = apply {
            val given = transformations.filterNotNull()
            // When every transformation passed is null, the builder is left as it was.
            if (given.isNotEmpty()) builder = request().transform(*given.toTypedArray())
        }

        fun placeholder(drawable: Drawable?) = apply { builder = request().placeholder(drawable) }

        fun listener(listener: RequestListener<Drawable>) = apply { builder = request().listener(listener) }

        fun into(view: ImageView) {
            request().into(view)
        }
    }
}
