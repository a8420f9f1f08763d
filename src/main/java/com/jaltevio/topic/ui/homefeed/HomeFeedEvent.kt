/*
 * Every input the home feed's view can send; HomeFeedExecutor turns card taps and Topic into side
 * effects, and Retry and Refresh into loads.
 */
package com.jaltevio.topic.ui.homefeed

import com.jaltevio.teaser.model.TeaserArticleClick

/**
 * What the home feed's view sends its store. Of a teaser card: Teaser is the card's own tap,
 * Comments its comments, ToggleSaved its save button and Tag its tag.
 */
sealed class HomeFeedEvent {
    data class Teaser(val click: TeaserArticleClick) : HomeFeedEvent()
    data class Comments(val click: TeaserArticleClick) : HomeFeedEvent()
    data class ToggleSaved(val click: TeaserArticleClick) : HomeFeedEvent()
    data class Tag(val click: TeaserArticleClick) : HomeFeedEvent()
    /**
     * Passed on unchanged as an OpenTopic side effect.
     */
    data class Topic(val key: String, val name: String, val position: Int) : HomeFeedEvent()
    /**
     * Only recorded with the analytics tracker, under the label as sent.
     */
    data class TopicScrolled(val label: String) : HomeFeedEvent()
    object Retry : HomeFeedEvent()
    object Refresh : HomeFeedEvent()
    /**
     * Pause and Resume are accepted but change nothing.
     */
    object Pause : HomeFeedEvent()
    object Resume : HomeFeedEvent()
}
