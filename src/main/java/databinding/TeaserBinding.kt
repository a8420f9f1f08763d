/*
 * A hand-written ViewBinding for the teaser merge layout. inflate adds the layout's children to
 * the given parent and binds against that parent, so getRoot returns the parent itself. Every view
 * is looked up once, when the binding is made; TeaserImageBinding does the same for the included
 * image layout.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.jaltevio.teaser.view.AnimatedButton
import teaser.R

/**
 * The view binding of layout teaser (a merge layout, so its root is the parent it is inflated
 * into), written by hand: view binding is generated only into a module's own package.
 */
class TeaserBinding private constructor(private val root: ViewGroup) : ViewBinding {
    /**
     * A lookup that finds nothing fails the null check on assignment, so an id missing from the
     * layout throws when the binding is made.
     */
    val indexIcon: AppCompatImageView = root.findViewById(R.id.indexIcon)
    val savedCount: AppCompatTextView = root.findViewById(R.id.savedCount)
    val contentLayout: LinearLayout = root.findViewById(R.id.contentLayout)
    val headlineView: TextView = root.findViewById(R.id.headlineView)
    val leadView: TextView = root.findViewById(R.id.leadView)
    val paragraphView: TextView = root.findViewById(R.id.paragraphView)
    val tagView: AppCompatTextView = root.findViewById(R.id.tagView)
    val separator: View = root.findViewById(R.id.separator)
    val commentCount: TextView = root.findViewById(R.id.commentCount)
    val indexCircle: ImageView = root.findViewById(R.id.indexCircle)
    val savedButton: AnimatedButton = root.findViewById(R.id.savedButton)
    /**
     * Found by the include's id, so its root is the included layout's root view.
     */
    val include: TeaserImageBinding = TeaserImageBinding(root.findViewById(R.id.include))

    override fun getRoot(): View = root

    class TeaserImageBinding(private val root: View) : ViewBinding {
        val imageView: AppCompatImageView = root.findViewById(R.id.imageView)

        override fun getRoot(): View = root
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TeaserBinding {
            // A merge layout is always inflated into its parent.
            inflater.inflate(R.layout.teaser, parent!!, true)
            // Lookups search all of parent's views, not only those the teaser added.
            return TeaserBinding(parent)
        }
    }
}
