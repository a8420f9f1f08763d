// Stand-in for the Taboola SDK's classic recommendation unit (com.taboola.android.TBLClassicUnit):
// a labelled solid placeholder that calls back with its url when tapped; nothing is fetched.
package com.taboola.android

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

@SuppressLint("ViewConstructor")
class TBLClassicUnit(
    context: Context,
    val url: String,
    private val onItemClick: (String?) -> Boolean
) : TextView(context) {

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (120 * resources.displayMetrics.density).toInt())
        gravity = Gravity.CENTER
        setBackgroundColor(Color.rgb(0xE0, 0xE8, 0xF0))
        setTextColor(Color.rgb(0x1B, 0x1B, 0x1F))
        setOnClickListener { onItemClick(url) }
    }

    /** Shows the placeholder where the recommendations would be. */
    fun fetchContent() {
        text = "Taboola recommendations (stand-in)"
    }
}
