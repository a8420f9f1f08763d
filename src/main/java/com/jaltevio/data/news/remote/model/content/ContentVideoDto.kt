/*
 * Video block. The playable url and the screenshot sit in optional links, while attributes hold
 * the video id, the duration (0 if missing) and a lead image parsed directly as ContentImageDto.
 */
package com.jaltevio.data.news.remote.model.content

class ContentVideoDto(val data: Data = Data()) : ArticleContentDto(ContentType.VIDEO) {
    class Data(val id: Long? = null, val attributes: Attributes = Attributes(), val links: Links? = null)

    class Attributes(
        val subType: String? = null,
        val title: String? = null,
        val videoId: String? = null,
        val brandSafety: String? = null,
        val duration: Int = 0,
        val leadMedia: ContentImageDto? = null,
        val caption: String? = null
    )

    class Links(val screenshotUrl: String? = null, val url: String? = null)
}
