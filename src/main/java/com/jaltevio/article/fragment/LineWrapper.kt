/*
 * Wraps text that has first been passed through the HTML text formatter into lines that measure
 * less than a pixel width with the given Paint. wrapText splits the text at each whitespace
 * character and hands each word to appendChunk. appendChunk owns the line in progress and flushes
 * it to the result when the next word would reach the width. Words at least as wide as the limit
 * go through splitWord first, and its pieces are fed in the same way.
 */
package com.jaltevio.article.fragment

import android.graphics.Paint
import android.text.TextUtils
import app.text.HtmlTextFormatter

/**
 * Breaks the text into lines that each fit within [maxWidthPx] when drawn with the given paint.
 */
internal class LineWrapper {
    fun wrapText(
        source: String,
        maxWidthPx: Int,
        paint: Paint
    ): List<String> {
        val result = ArrayList<String>()
        val currentLine = ArrayList<String>()
        val text = HtmlTextFormatter.formatHtmlText(source, 0, 0)
        text.split(
            Regex("\\s"),
        ).forEach { word ->
            if (paint.measureText(word) < maxWidthPx) {
                // Words narrower than the limit are appended whole; a line break can only fall
                // between them.
                appendChunk(maxWidthPx, paint, result, currentLine, word)
            } else {
                splitWord(word, maxWidthPx, paint).forEach {
                    appendChunk(maxWidthPx, paint, result, currentLine, it)
                }
            }
        }
        if (currentLine.isNotEmpty()) {
            // Flushes the line that appendChunk leaves in progress after the last word.
            result.add(TextUtils.join(" ", currentLine))
        }

        return result
    }

    private fun appendChunk(
        maxWidthPx: Int,
        paint: Paint,
        result: ArrayList<String>,
        currentLine: ArrayList<String>,
        word: String
    ) {
        currentLine.add(word)
        // The word is tried on the line joined by single spaces, and reaching the width counts as
        // overflow. E.g. width 100, line "ab" at 60, word "cd" giving 110: "ab" is flushed and
        // "cd" starts the next line.
        if (paint.measureText(TextUtils.join(" ", currentLine)) >= maxWidthPx.toFloat()) {
            currentLine.removeAt(currentLine.size - 1)
            result.add(TextUtils.join(" ", currentLine))
            currentLine.clear()
            currentLine.add(word)
        }
    }

    // Cuts a word that is too wide into pieces, growing each piece one character at a time.
    private fun splitWord(
        word: String,
        maxWidthPx: Int,
        paint: Paint
    ): List<String> {
        if (TextUtils.isEmpty(word) || paint.measureText(word) <= maxWidthPx) {
            return listOf(word)
        }

        val result = ArrayList<String>()

        var start = 0

        (1..word.length).forEach { end ->

            val currentPart = word.substring(start, end)

            // E.g. six characters of 30px each and width 100: at end 4 the piece measures 120, so
            // the first three characters are emitted and the next piece restarts at the fourth; at
            // end 6 the last three are emitted.
            if (paint.measureText(currentPart) >= maxWidthPx) {
                result.add(word.substring(start, end - 1))
                start = end - 1
            }

            if (end == word.length) {
                result.add(word.substring(start, end))
            }
        }

        return result
    }
}
