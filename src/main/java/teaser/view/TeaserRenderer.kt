/*
 * Extends TeaserContract with index-driven setters for paragraph, headline style, large image,
 * lead style and index label.
 */
package teaser.view

import contract.TeaserContract

interface TeaserRenderer : TeaserContract {

    fun setParagraph(index: Int, paragraphs: String)

    fun setHeadlineStyle(index: Int)

    fun setLargeImage(index: Int, largeImageUrl: String?)

    fun setLeadStyle(index: Int)

    fun setIndexLabel(index: Int)
}
