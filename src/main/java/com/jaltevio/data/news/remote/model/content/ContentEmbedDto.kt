/*
 * Embed block in which Gson reads data and then its links and attributes. id and links are
 * nullable, while attributes defaults to an empty object.
 */
package com.jaltevio.data.news.remote.model.content

class ContentEmbedDto(val data: Data = Data()) : ArticleContentDto(ContentType.EMBED) {
    class Data(val id: Long? = null, val links: Links? = null, val attributes: Attributes = Attributes())

    class Links(val url: String? = null)

    class Attributes(val title: String? = null, val label: String? = null)
}
