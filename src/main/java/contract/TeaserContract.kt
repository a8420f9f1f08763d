/*
 * A teaser card view: bind draws a whole TeaserArticleModel, setCommentState updates only the
 * comment area, and each of the three flows emits Unit for every tap on comments, save or tag.
 */
package contract

import kotlinx.coroutines.flow.Flow

/**
 * A teaser card: what it shows of an article and the clicks it offers.
 */
interface TeaserContract {

    fun bind(teaserArticleModel: TeaserArticleModel)

    fun setCommentState(isCommentingEnabled: Boolean, commentCount: Int)

    fun getCommentsClicks(): Flow<Unit>

    fun getSavedArticleClicks(): Flow<Unit>

    fun getTagClicks(): Flow<Unit>

    data class TeaserArticleModel(
        val article: Article,
        val engagement: Engagement,
        val isRead: Boolean
    ) {
        data class Article(val title: String?, val lead: String?, val tag: Tag)

        data class Tag(val text: String?)

        data class Engagement(val isCommentingEnabled: Boolean, val commentCount: Int, val isSaved: Boolean)
    }
}
