package teaser.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.jaltevio.teaser.view.AnimatedButton

import databinding.TeaserBinding

/**
 * Every view is required. A null binding or a missing view throws NullPointerException at
 * construction, so the layout must define all of them, including include.imageView.
 */
internal class TeaserViewHolder(v: TeaserBinding?) {

    val indexIcon: AppCompatImageView = v?.indexIcon!!
    val savedCount: AppCompatTextView = v?.savedCount!!
    val contentLayout: LinearLayout = v?.contentLayout!!
    val headlineView: TextView = v?.headlineView!!
    val leadView: TextView = v?.leadView!!
    val paragraphView: TextView = v?.paragraphView!!
    val tagView: AppCompatTextView = v?.tagView!!
    val separator: View = v?.separator!!
    val commentCount: TextView = v?.commentCount!!
    val indexCircle: ImageView = v?.indexCircle!!
    val savedButton: AnimatedButton = v?.savedButton!!
    val imageView: AppCompatImageView = v?.include?.imageView!!
}
