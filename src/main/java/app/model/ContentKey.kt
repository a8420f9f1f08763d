package app.model

/**
 * Names the article whose contents are asked for.
 */
data class ContentKey(val articleId: String)
