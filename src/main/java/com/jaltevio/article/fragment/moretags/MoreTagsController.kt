/*
 * Holds the shown article's tags and the screen's event subject. MoreTagsView builds its chips
 * from tags and routes their taps back here.
 */
package com.jaltevio.article.fragment.moretags

import android.view.View
import com.jaltevio.article.ui.detail.ArticleDetailEvent
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.Tag
import subject.EventSubject

/**
 * Keeps the article's tags for the more-tags list and sends its taps as TagClicked.
 */
class MoreTagsController {

    /**
     * Read by MoreTagsView.setController, so bind must run before the chips are built.
     */
    var tags: List<Tag> = emptyList()
        private set
    /**
     * Null until bind; taps before then send nothing.
     */
    private var clicks: EventSubject<ArticleDetailEvent>? = null

    /** An article without tags hides the list. */
    fun bind(articleUi: ArticleUi, view: MoreTagsView, clicks: EventSubject<ArticleDetailEvent>) {
        tags = articleUi.tags
        this.clicks = clicks
        view.visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE
    }

    fun onTagClicked(tagView: View) {
        // Sends the chip itself; the store reads the Tag from the view's tag.
        clicks?.onNext(ArticleDetailEvent.TagClicked(tagView))
    }
}
