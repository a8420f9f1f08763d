// Stand-in for the publisher ad view of the ad network's SDK: a labelled solid placeholder that
// calls back with its (placeholder) landing url when tapped; no ad is requested.
package ads

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

@SuppressLint("ViewConstructor")
class PublisherAdView(context: Context, private val onClick: (String) -> Unit) : TextView(context) {

    val url = "https://ads.invalid/landing"

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (100 * resources.displayMetrics.density).toInt())
        gravity = Gravity.CENTER
        text = "Advertisement (stand-in)"
        setBackgroundColor(Color.rgb(0xFF, 0xF3, 0xC4))
        setTextColor(Color.rgb(0x1B, 0x1B, 0x1F))
        setOnClickListener { onClick(url) }
    }
}
