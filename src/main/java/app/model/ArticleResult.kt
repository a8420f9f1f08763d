package app.model

import com.jaltevio.domain.model.ArticleUi
import request.ArticleRequestEvent

/**
 * An article fetched from the server, with the id it was requested under.
 */
data class ArticleResult(val articleId: String, val article: ArticleUi) : ArticleRequestEvent
