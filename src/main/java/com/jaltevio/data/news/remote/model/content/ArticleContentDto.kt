package com.jaltevio.data.news.remote.model.content

/**
 * One content block of an article. Its subclass is chosen by the JSON "type" label.
 */
abstract class ArticleContentDto(val type: ContentType)
