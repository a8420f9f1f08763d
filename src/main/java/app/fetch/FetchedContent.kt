/*
 * The articles one fetch returned, kept in the order given.
 */
package app.fetch

import com.jaltevio.domain.model.ArticleUi

data class FetchedContent(val articles: List<ArticleUi>)
