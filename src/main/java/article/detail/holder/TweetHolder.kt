/*
 * Shows one tweet inside a LinearLayout row. A bind does nothing when the first child is already a
 * TweetView with the same id. Otherwise it shows the tweet, or, when the body is null, an error
 * tweet whose message depends on network connectivity. Each shown tweet gets a new TweetView,
 * styled for the current dark or light theme with actions turned off, which replaces all children.
 */
package article.detail.holder

import android.content.Context
import android.content.res.Resources
import android.widget.LinearLayout
import androidx.annotation.StyleRes
import logging.Logger
import network.NetworkChecker
import app.theme.ThemeHelper
import com.jaltevio.R
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content
import com.jaltevio.domain.model.content.tweet.Tweet
import com.jaltevio.social.view.twitter.TweetView

class TweetHolder(
    twitterContainer: LinearLayout,
    private val networkChecker: NetworkChecker
) : ContentHolder(twitterContainer) {

    override fun bindContent(articleUi: ArticleUi, content: Content) {
        val tweet = content as Tweet
        if (isTweetShown(tweet.id.toLong())) {
            return
        }

        if (tweet.body != null) {
            Logger.i("Tweet loaded: %s", tweet)
            showTweet(tweet)
        } else {
            Logger.ex("impossible to load tweet: %s", tweet.id)
            val res = itemView.context.resources
            val errorTweet = createErrorTweet(res)
            showTweet(errorTweet)
        }
    }

    private fun createErrorTweet(res: Resources): Tweet {
        // A missing body while connected gives the not-available text; no connection gives the
        // no-network text.
        val errorStringId =
            if (networkChecker.isConnected()) R.string.error_tweet_not_available else R.string.error_tweet_no_network
        return Tweet(
            errorMessage = res.getString(errorStringId)
        )
    }

    private fun createTweetView(tweet: Tweet): TweetView {
        val context: Context = itemView.context
        val tweetView = TweetView(context, tweet, tweetStyle)
        tweetView.tweetActionsEnabled = false
        return tweetView
    }

    private fun showTweet(tweet: Tweet) {
        val tweetView = createTweetView(tweet)
        // Removing all children keeps the row at a single tweet, which isTweetShown relies on when
        // it reads child 0.
        container.removeAllViews()

        container.addView(tweetView)
    }

    private val container: LinearLayout get() = itemView as LinearLayout

    @get:StyleRes
    private val tweetStyle: Int
        get() {
            val context: Context = itemView.context
            return if (ThemeHelper.isDarkTheme(context))
                R.style.tw__TweetDarkStyle
            else
                R.style.tw__TweetLightStyle
        }

    private fun isTweetShown(tweetId: Long): Boolean {
        // Returns false for an empty container, since getChildAt(0) gives null and null is not a
        // TweetView.
        val currentContent = container.getChildAt(0)
        if (currentContent !is TweetView) {
            return false
        }

        return currentContent.tweetId == tweetId
    }
}
