/*
 * hide uses GONE, which frees the view's layout space, unlike INVISIBLE; show restores it.
 */
package com.jaltevio.sharednews.utils

import android.view.View

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}
