/*
 * Each subclass carries what its target screen needs: the article with a comments flag and list
 * position, a topic key and name, or the trigger or origin for subscribe and login.
 */
package navigation

import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.util.SubscriptionTrigger

/**
 * Where a screen asks MainActivity to go.
 */
sealed class Destination {
    data class Article(val article: ArticleUi, val redirectToComments: Boolean, val originalPosition: Int) : Destination()
    data class Topic(val key: String, val name: String, val position: Int = 0) : Destination()
    data class Subscribe(val trigger: SubscriptionTrigger) : Destination()
    data class Login(val origin: SsoEventOrigin) : Destination()
}
