/*
 * Block types of an article body. Each class sets its type label by default, except
 * EmbeddedContent, which takes the label from the caller so that one class serves several kinds.
 */
package com.jaltevio.domain.model.content

/**
 * One block of an article; [type] is the block's type label.
 */
interface Content {
    val type: String
}

/**
 * The labels are only defaults, so a caller may pass a different one.
 */
data class ParagraphContent(val text: String, override val type: String = "paragraph") : Content

data class ImageContent(
    val url: String,
    val caption: String = "",
    val credit: String = "",
    val templateUrl: String = "",
    override val type: String = "image"
) : Content

data class VideoContent(
    val duration: Int,
    val url: String = "",
    val title: String = "",
    override val type: String = "video"
) : Content

/**
 * A gallery's images are themselves image blocks, each with its own caption and credit.
 */
data class GalleryContent(
    val id: String,
    val title: String,
    val images: List<ImageContent>,
    override val type: String = "gallery"
) : Content

/**
 * A block shown as a link or an embedded item (factbox, instagram, embed, podcast, live event).
 */
data class EmbeddedContent(
    override val type: String,
    val url: String = "",
    val title: String = "",
    val text: String = ""
) : Content
