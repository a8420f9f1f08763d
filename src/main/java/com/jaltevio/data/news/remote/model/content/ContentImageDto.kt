/*
 * Image block split into links and attributes. Every leaf value is nullable, so a missing width or
 * height comes through as null rather than zero, while links and attributes themselves default to
 * empty objects.
 */
package com.jaltevio.data.news.remote.model.content

class ContentImageDto(val data: Data = Data()) : ArticleContentDto(ContentType.IMAGE) {
    class Data(val links: Links = Links(), val attributes: Attributes = Attributes())

    class Links(val url: String? = null, val templateUrl: String? = null, val thumbnailUrl: String? = null)

    class Attributes(
        val title: String? = null,
        val caption: String? = null,
        val imageCredit: String? = null,
        val width: Int? = null,
        val height: Int? = null
    )
}
