package com.jaltevio.domain.model

/**
 * An article as the screens show it. [contentType] is the type label of the lead media ("image",
 * "video", "gallery") and [leadMedia] that media itself; [content] holds the body blocks in article order.
 */
data class ArticleUi(
    val id: String,
    val heading: String,
    val leadText: String? = null,
    val contentType: String? = null,
    val subtype: String? = null,
    val colorway: String? = null,
    val isColorwayEnabled: Boolean = false,
    val isLive: Boolean = false,
    val isOpinion: Boolean = false,
    val megaphone: String? = null,
    val tags: List<Tag> = emptyList(),
    val imageUrlTemplate: String? = null,
    val imageUrl: String? = null,
    val authors: List<Author> = emptyList(),
    val timestamp: Long = 0L,
    val taboolaUrl: String? = null,
    val url: String = "",
    val isCommentingEnabled: Boolean = false,
    val isRead: Boolean = false,
    val isSaved: Boolean = false,
    val content: List<com.jaltevio.domain.model.content.Content> = emptyList(),
    val leadMedia: com.jaltevio.domain.model.content.Content? = null
) {
    /**
     * An article without a lead image has nothing for the scrim to cover in a light theme.
     */
    fun hidesScrimInLightTheme(): Boolean = imageUrl.isNullOrEmpty() && imageUrlTemplate.isNullOrEmpty()
}
