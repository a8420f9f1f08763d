/*
 * Tweet block holding the text, the author, a creation string and entity lists. Each Mention, Url
 * and HashTag marks a span of the text with start and end offsets.
 */
package com.jaltevio.data.news.remote.model.content

class ContentTweetDto(val data: Data = Data()) : ArticleContentDto(ContentType.TWEET) {
    class Data(
        val id: String? = null,
        val text: String? = null,
        val author: Author? = null,
        val createdAt: String? = null,
        val mentions: List<Mention>? = null,
        val urls: List<Url>? = null,
        val hashTags: List<HashTag>? = null
    )

    /**
     * Carries two image URL fields, one plain and one https.
     */
    class Author(
        val name: String? = null,
        val screenName: String? = null,
        val imageUrl: String? = null,
        val imageUrlHttps: String? = null
    )

    /**
     * start and end default to 0, so an entity without them spans the empty range 0 to 0.
     */
    class Mention(val start: Int = 0, val end: Int = 0, val idStr: String? = null, val name: String? = null)

    class Url(val start: Int = 0, val end: Int = 0, val url: String? = null, val expandedUrl: String? = null)

    class HashTag(val start: Int = 0, val end: Int = 0, val text: String? = null)
}
