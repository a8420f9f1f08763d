/*
 * Live event block that carries only one URL, nested under data.links.
 */
package com.jaltevio.data.news.remote.model.content

class ContentLiveEventDto(val data: Data = Data()) : ArticleContentDto(ContentType.LIVE_EVENT) {
    class Data(val links: Links = Links())

    class Links(val url: String? = null)
}
