/*
 * Fixed text sizes in sp for the article screen.
 */
package com.jaltevio.article.text

import textsize.TextSizeProvider

/**
 * The article screen's text sizes in sp: heading, lead text and paragraphs.
 */
class TextSettings : TextSizeProvider {
    override fun headingTextSize(): Float = 24f

    override fun leadTextSize(): Float = 18f

    /**
     * Not part of TextSizeProvider; only this class provides it.
     */
    fun paragraphTextSize(): Float = 17f
}
