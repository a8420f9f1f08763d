/*
 * Builds the tweet's rows once, in the constructor, as plain TextViews: one per non-empty line,
 * all in the text colour read from the style.
 */
package com.jaltevio.social.view.twitter

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StyleRes
import app.time.DateFormatter
import com.jaltevio.domain.model.content.tweet.Tweet

/**
 * A tweet: its author, text and time, or the tweet's error message when it has no text. The
 * style gives the text colour and the background.
 */
@SuppressLint("ViewConstructor")
class TweetView(context: Context, tweet: Tweet, @StyleRes style: Int) : LinearLayout(context) {

    /** Taps on the tweet (reply, like, ...); nothing here offers them. */
    var tweetActionsEnabled: Boolean = true

    /**
     * Parsed right away, so the id must be numeric or construction throws; the default "0" gives
     * 0.
     */
    val tweetId: Long = tweet.id.toLong()

    init {
        orientation = VERTICAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 16 dp on the sides and half that at top and bottom; for example, 32 px and 16 px at
        // density 2.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        val styled = context.obtainStyledAttributes(style, intArrayOf(android.R.attr.textColor, android.R.attr.background))
        val textColor = styled.getColor(0, 0)
        setBackgroundColor(styled.getColor(1, 0))
        // Both values are read before the recycle, after which the array must not be used.
        styled.recycle()
        val lines = if (tweet.body == null) {
            // An empty or null error message leaves the view with no rows.
            listOf(tweet.errorMessage.orEmpty())
        } else {
            // A time of 0 or below gives an empty line, which is dropped; a positive time is
            // passed to DateUtils as epoch milliseconds.
            val time = DateFormatter.parseApiTime(tweet.createdAt)
            listOf(
                "${tweet.authorName} @${tweet.authorScreenName}",
                tweet.body,
                if (time > 0) DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME) else ""
            )
        }
        // The author line always contains " @", so only the body or time line can be dropped.
        lines.filter { it.isNotEmpty() }.forEach { line ->
            addView(TextView(context).apply {
                text = line
                setTextColor(textColor)
            })
        }
    }
}
