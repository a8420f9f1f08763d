package com.jaltevio.sharednews.utils

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object ContextUtils {
    @ColorInt
    fun resolveColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)
}
