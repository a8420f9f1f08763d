/*
 * A Glide bitmap transformation that paints the source through a shader into a rounded rectangle
 * on a pooled bitmap of the same size. The same three parameters drive both the drawing and the
 * cache key.
 */
package com.jaltevio.sharednews.image

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Draws the image with rounded corners of [radius] px, inset by [margin] px.
 */
data class CornersTransformation(
    private val radius: Int,
    private val margin: Int,
    private val cornerType: CornerType
) : BitmapTransformation() {

    /**
     * ALL is the only corner choice, so cornerType affects only the cache key and equality.
     */
    enum class CornerType { ALL }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // Bitmaps from the pool's get start fully transparent, and setHasAlpha keeps the corners
        // and margin transparent in the output.
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        // The margin insets every side; for example, a 100x60 source with margin 4 gives the rect
        // from 4,4 to 96,56.
        val bounds = RectF(margin.toFloat(), margin.toFloat(), (width - margin).toFloat(), (height - margin).toFloat())
        Canvas(result).drawRoundRect(bounds, radius.toFloat(), radius.toFloat(), paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Any change of radius, margin or cornerType gives a different key, so images rounded
        // differently are cached apart.
        messageDigest.update("CornersTransformation($radius,$margin,$cornerType)".toByteArray(Key.CHARSET))
    }
}
