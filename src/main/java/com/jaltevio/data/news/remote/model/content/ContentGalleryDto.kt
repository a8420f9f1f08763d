/*
 * Gallery block whose included images and attributes.leadMedia cover are both parsed directly as
 * ContentImageDto.
 */
package com.jaltevio.data.news.remote.model.content

class ContentGalleryDto(
    val data: Data = Data(),
    val included: List<ContentImageDto>? = null
) : ArticleContentDto(ContentType.GALLERY) {
    class Data(val id: Long? = null, val attributes: Attributes = Attributes())

    class Attributes(val title: String? = null, val leadMedia: ContentImageDto? = null)
}
