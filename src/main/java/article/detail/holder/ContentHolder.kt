/*
 * Base of every article block holder. The adapter sets adapterContentCache and subscribes to
 * clicks right after making the holder, then calls bindContent for each position shown.
 */
package article.detail.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jaltevio.article.ui.detail.ArticleDetailEvent
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content
import subject.EventSubject
import subject.createEventSubject

/**
 * Shows one content block of an article; what the user does on it goes out through [clicks].
 */
abstract class ContentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Anything emitted here before the adapter subscribes is not forwarded by it.
     */
    val clicks: EventSubject<ArticleDetailEvent> = createEventSubject()

    /** The adapter's objects kept per content block; set by the adapter when it makes the holder. */
    lateinit var adapterContentCache: AdapterContentCache

    /**
     * Called on every bind; a recycled holder may get a different block each time, so it must
     * reset everything it shows.
     */
    abstract fun bindContent(articleUi: ArticleUi, content: Content)
}
