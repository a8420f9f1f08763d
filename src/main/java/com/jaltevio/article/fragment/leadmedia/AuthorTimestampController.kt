/*
 * Fills the author and timestamp area of an article header through the AuthorTimestampView
 * callbacks. bind stores the colorway and chooses the author image or placeholder and job title
 * from the number of authors. It then starts a coroutine on the IO dispatcher that looks up follow
 * state, colors each name and builds the by-line, and hands the text back on the main dispatcher.
 * Only one formatting job is tracked; a new bind or cancelAuthorsJob cancels it. The timestamp is
 * kept so refreshTimestamp can format it again without a new bind.
 */
package com.jaltevio.article.fragment.leadmedia

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.webkit.URLUtil
import androidx.annotation.ColorInt
import androidx.appcompat.content.res.AppCompatResources
import com.jaltevio.article.fragment.ImageLoaderFactory
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.Author
import extensions.getColorFromStyleAttribute
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.content.api.AuthorRepository
import res.R
import span.AuthorNameSpan
import spannable.SpannableUtils
import app.theme.ThemeResolver
import time.TimeFormatter
import timber.log.Timber

class AuthorTimestampController(
    private val context: Context,
    private val viewAuthorTimestamp: AuthorTimestampView,
    private val authorRepository: AuthorRepository,
    private val timeFormatter: TimeFormatter,
    private val ioContext: CoroutineDispatcher,
    private val mainContext: CoroutineDispatcher
) {
    /**
     * -1 until bind. Any value of zero or less means there is no timestamp, so refreshTimestamp
     * does nothing and updateTimestamp hides it.
     */
    private var timestampMillis: Long = -1
    /**
     * Handle of the running name-formatting coroutine, replaced on each updateAuthors call.
     */
    private var authorJob: Job? = null
    /**
     * Read by formatAuthorName on the IO dispatcher to pick the highlight color for followed
     * authors.
     */
    private var colorway: String? = null
    /**
     * Holds the authors from the last bind and is readable from outside, as
     * LeadMediaPresenter.authors does.
     */
    var authors = emptyList<Author>()
        private set

    fun bind(
        articleUi: ArticleUi
    ) {
        // The colorway is stored before the authors, whose background formatting job reads it.
        colorway = articleUi.colorway
        updateAuthors(articleUi.authors)
        timestampMillis = articleUi.timestamp
        updateTimestamp(timestampMillis)
    }

    /**
     * Formats the stored time again, so output that depends on the current time is brought up to
     * date; does nothing before bind or for non-positive timestamps.
     */
    fun refreshTimestamp() {
        if (timestampMillis > 0) {
            updateTimestamp(timestampMillis)
        }
    }

    /**
     * Does nothing when no job has been started yet.
     */
    fun cancelAuthorsJob() {
        authorJob?.cancel()
    }

    private fun showAuthorText(formattedAuthorText: SpannableString) {
        viewAuthorTimestamp.setAuthorText(formattedAuthorText)
    }

    private fun showAuthorJobTitle(jobTitle: String) {
        viewAuthorTimestamp.setAuthorJobTitle(jobTitle)
    }

    private fun createColorSpan(@ColorInt color: Int): CharacterStyle {
        return ForegroundColorSpan(color)
    }

    private fun createAuthorNameSpan(): AuthorNameSpan {
        return AuthorNameSpan(ImageLoaderFactory(context).create())
    }

    /**
     * The context parameter, not the field, supplies the prefix string. The AuthorNameSpan covers
     * only the names after the prefix and its space: for a two-character prefix the span starts at
     * index 3 and runs to the end.
     */
    private fun buildAuthorByLine(context: Context, authorName: CharSequence): SpannableStringBuilder {
        val prefix = context.getString(R.string.article_detail_author_by)
        return SpannableStringBuilder().apply {
            append(prefix).append(" ").append(authorName)
            applySpan(this, prefix.length + 1, length, createAuthorNameSpan())
        }
    }

    /**
     * Runs on the IO dispatcher. Each author's isFollowed is overwritten with the repository's
     * current answer before the name is colored, then the names are joined with ", " and given the
     * by-line prefix.
     */
    private fun formatAuthorNames(authors: List<Author>): SpannableStringBuilder {
        val formattedAuthors = authors.map { author ->
            author.isFollowed = authorRepository.isFollowed(author.id)
            formatAuthorName(author)
        }
        val authorNames = SpannableUtils.join(formattedAuthors, ", ")
        return buildAuthorByLine(context, authorNames)
    }

    /**
     * Followed authors take the colorway's highlight color and others the theme's
     * textColorPrimary; the color span covers the whole name.
     */
    private fun formatAuthorName(author: Author): SpannableString {
        val authorName = SpannableString(author.name)
        val defaultColor = context.getColorFromStyleAttribute(android.R.attr.textColorPrimary)
        val nameColor = if (author.isFollowed) {
            ThemeResolver(colorway).resolveHighlightColor(context::getColorFromStyleAttribute)
        } else {
            defaultColor
        }
        authorName.setSpan(
            createColorSpan(nameColor),
            0, authorName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return authorName
    }

    /**
     * Runs on the main dispatcher. The author text is not updated, and the image area falls back
     * to the placeholder.
     */
    private fun onAuthorsError(authors: List<Author>, throwable: Throwable) {
        Timber.e(throwable, "Error formatting author names: %s", authors)
        viewAuthorTimestamp.showAuthorPlaceholder()
    }

    private fun updateAuthors(authors: List<Author>) {
        // The job of an earlier binding is cancelled so that it cannot show that binding's authors.
        cancelAuthorsJob()
        this.authors = authors
        when (authors.size) {
            // With no authors, nothing is formatted and no job starts, so setAuthorText is not
            // called for this binding.
            0 -> {
                viewAuthorTimestamp.showNoAuthors()
                return
            }
            1 -> {
                val author = authors[0]
                val imageUrl = author.imageUrl
                // A single author's image is shown only when URLUtil accepts its URL; otherwise
                // the placeholder is shown.
                if (!URLUtil.isValidUrl(imageUrl)) {
                    viewAuthorTimestamp.showAuthorPlaceholder()
                } else {
                    // getDrawable may return null, which the view accepts through its Drawable?
                    // parameter.
                    val placeholder = AppCompatResources.getDrawable(context, R.drawable.ic_placeholder_article_author)
                    viewAuthorTimestamp.showAuthorImage(imageUrl, placeholder)
                }
                // A missing job title clears the one shown before.
                showAuthorJobTitle(author.jobTitle.orEmpty())
            }
            else -> {
                // Several authors have no shared image or job title, so the placeholder is shown
                // and the title is cleared.
                viewAuthorTimestamp.showAuthorPlaceholder()
                showAuthorJobTitle("")
            }
        }

        // Author names are formatted on the IO context and shown on the main context
        authorJob = CoroutineScope(ioContext).launch {
            // The lambda uses the authors argument, not the field, so the formatted line matches
            // this call's list.
            try {
                val formattedAuthorText = formatAuthorNames(authors)
                withContext(mainContext) {
                    showAuthorText(SpannableString.valueOf(formattedAuthorText))
                }
            } catch (e: RuntimeException) {
                withContext(mainContext) {
                    onAuthorsError(authors, e)
                }
            }
        }
    }

    /**
     * INCLUSIVE_INCLUSIVE lets the span grow over text inserted at either edge of its range.
     */
    private fun applySpan(
        authorLine: SpannableStringBuilder,
        start: Int,
        end: Int,
        span: CharacterStyle
    ) {
        authorLine.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    }

    /**
     * Positive times are formatted by TimeFormatter; zero or negative times hide the timestamp.
     */
    private fun updateTimestamp(timeToShow: Long) {
        if (timeToShow > 0) {
            viewAuthorTimestamp.setTimestamp(timeFormatter.format(timeToShow))
        } else {
            viewAuthorTimestamp.hideTimestamp()
        }
    }

    /**
     * Callbacks the controller drives. LeadMediaView extends this interface, so one view serves
     * both the presenter and the controller.
     */
    interface AuthorTimestampView {
        fun showNoAuthors()
        fun showAuthorImage(authorImageUrl: String, placeholderArticleAuthor: Drawable?)
        fun hideTimestamp()
        fun setTimestamp(timestamp: CharSequence?)
        fun showAuthorPlaceholder()
        fun setAuthorText(author: CharSequence?)
        fun setAuthorJobTitle(jobTitle: String)
    }
}
