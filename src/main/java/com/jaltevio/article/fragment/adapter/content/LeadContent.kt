package com.jaltevio.article.fragment.adapter.content

import com.jaltevio.domain.model.content.Content

/**
 * The article's header: first on the screen; [content] is the article's lead media.
 */
data class LeadContent(val content: Content?, override val type: String = "leadMedia") : Content

/**
 * A block the screen adds after the article's own content (share, more tags, ads, ...).
 */
data class ScreenContent(override val type: String) : Content
