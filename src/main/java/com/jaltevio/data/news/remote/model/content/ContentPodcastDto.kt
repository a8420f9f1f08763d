/*
 * Podcast block. duration defaults to 0 when missing, while every other attribute is a nullable
 * string, including publishedDate, which is kept unparsed.
 */
package com.jaltevio.data.news.remote.model.content

class ContentPodcastDto(val data: Data = Data()) : ArticleContentDto(ContentType.PODCAST) {
    class Data(val id: Long? = null, val attributes: Attributes = Attributes())

    class Attributes(
        val duration: Int = 0,
        val title: String? = null,
        val description: String? = null,
        val podcastUrl: String? = null,
        val episodeImage: String? = null,
        val category: String? = null,
        val publishedDate: String? = null
    )
}
