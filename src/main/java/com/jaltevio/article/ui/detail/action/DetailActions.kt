/*
 * Events from cover, share and subscribe blocks, sent to the store alongside ArticleDetailEvent.
 */
package com.jaltevio.article.ui.detail.action

import com.jaltevio.article.ui.detail.ArticleDetailEvent
import com.jaltevio.domain.model.content.Content
import com.jaltevio.domain.util.SubscriptionTrigger

/**
 * The store only logs cover taps.
 */
data class CoverClicked(val data: Content?) : ArticleDetailEvent

data class CoverTapClicked(val data: Content?) : ArticleDetailEvent

/** [mimeType] is the shared content's MIME type. */
data class ShareClicked(val title: String, val mimeType: String) : ArticleDetailEvent

/**
 * Opens the subscribe screen with this trigger.
 */
data class SubscribeClicked(val trigger: SubscriptionTrigger) : ArticleDetailEvent
