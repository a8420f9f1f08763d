/*
 * Paragraph block whose nullable body text sits directly on the object, not under data.
 */
package com.jaltevio.data.news.remote.model.content

class ContentParagraphDto(val body: String? = null) : ArticleContentDto(ContentType.PARAGRAPH)
