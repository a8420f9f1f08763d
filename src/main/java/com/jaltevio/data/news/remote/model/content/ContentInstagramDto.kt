/*
 * Instagram block in which both the post id and its HTML may be null.
 */
package com.jaltevio.data.news.remote.model.content

class ContentInstagramDto(
    val instagramId: String? = null,
    val instagramHtml: String? = null
) : ArticleContentDto(ContentType.INSTAGRAM)
