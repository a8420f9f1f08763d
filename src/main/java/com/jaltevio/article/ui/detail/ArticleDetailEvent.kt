/*
 * Events the article content sends to the store.
 */
package com.jaltevio.article.ui.detail

import android.view.View
import com.jaltevio.domain.model.Author

/**
 * What the user did on the article screen's content; more events are in the action package.
 */
interface ArticleDetailEvent {
    /**
     * Not handled by the store beyond logging.
     */
    object ImageClicked : ArticleDetailEvent

    /**
     * Carries every author of the tapped byline.
     */
    class AuthorClicked(val authors: List<Author>) : ArticleDetailEvent

    /** [view] is the tapped tag button; a tag button of the more-tags list carries its Tag as its tag. */
    class TagClicked(val view: View) : ArticleDetailEvent
}
