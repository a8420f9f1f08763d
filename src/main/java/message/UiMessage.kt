/*
 * Each message is a singleton that holds one string resource id. Messages are grouped by cause
 * into deep-link failures and network problems, and the screen resolves text to get the shown
 * string.
 */
package message

import androidx.annotation.StringRes
import com.jaltevio.R

/**
 * A message the article screen shows; [text] is its string.
 */
sealed class UiMessage(@StringRes val text: Int) {
    object DeepLink {
        object InvalidUrl : UiMessage(R.string.article_message_invalid_url)
        object NotFound : UiMessage(R.string.article_message_not_found)
        object RequestError : UiMessage(R.string.article_message_request_error)
    }

    object Network {
        object NoConnection : UiMessage(R.string.article_message_no_connection)
        object Generic : UiMessage(R.string.article_message_network_error)
    }
}
