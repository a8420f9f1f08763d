/*
 * Factbox block with a title, a body and sponsorship fields. leadMedia is typed as the concrete
 * ContentImageDto, so Gson parses it directly without the type-label deserializer.
 */
package com.jaltevio.data.news.remote.model.content

class ContentFactboxDto(val data: Data = Data()) : ArticleContentDto(ContentType.FACTBOX) {
    class Data(val id: Long? = null, val attributes: Attributes = Attributes())

    class Attributes(
        val title: String? = null,
        val body: String? = null,
        val leadMedia: ContentImageDto? = null,
        val commercial: Boolean? = null,
        val sponsorshipName: String? = null,
        val sponsorshipType: String? = null,
        val sponsorshipUrl: String? = null
    )
}
