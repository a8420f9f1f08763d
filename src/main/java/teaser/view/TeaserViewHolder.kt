/*
 * Caches the teaser layout's views from a TeaserBinding as plain properties so TeaserView can
 * reach them by name; the image view is taken from the binding's included layout.
 */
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
 * Every property ends in !!, so a null binding, or a binding whose include is null, throws
 * NullPointerException while this holder is being constructed.
 */
internal class TeaserViewHolder(binding: TeaserBinding?) {

    val indexIcon: AppCompatImageView = binding?.indexIcon!!
    val savedCount: AppCompatTextView = binding?.savedCount!!
    val contentLayout: LinearLayout = binding?.contentLayout!!
    val headlineView: TextView = binding?.headlineView!!
    val leadView: TextView = binding?.leadView!!
    val paragraphView: TextView = binding?.paragraphView!!
    val tagView: AppCompatTextView = binding?.tagView!!
    val separator: View = binding?.separator!!
    val commentCount: TextView = binding?.commentCount!!
    val indexCircle: ImageView = binding?.indexCircle!!
    val savedButton: AnimatedButton = binding?.savedButton!!
    val imageView: AppCompatImageView = binding?.include?.imageView!!
}
