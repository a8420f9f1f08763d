/*
 * Builds an ImageContentDbo from an image DTO, replacing missing text and URLs with empty strings
 * and missing width or height with 0.
 */
package mapping

import com.jaltevio.data.news.db.content.ImageContentDbo
import com.jaltevio.data.news.remote.model.content.ContentImageDto

object ImageContentMapper : (ContentImageDto) -> ImageContentDbo {
    override fun invoke(dto: ContentImageDto): ImageContentDbo {
        // Both links and attributes are dereferenced without safe calls, so only their individual
        // fields may be missing. A stored size of 0 cannot be told apart from an absent one.
        return ImageContentDbo(
            url = dto.data.links.url.orEmpty(),
            title = dto.data.attributes.title.orEmpty(),
            caption = dto.data.attributes.caption.orEmpty(),
            credit = dto.data.attributes.imageCredit.orEmpty(),
            width = dto.data.attributes.width ?: 0,
            height = dto.data.attributes.height ?: 0,
            templateUrl = dto.data.links.templateUrl.orEmpty(),
            thumbnailUrl = dto.data.links.thumbnailUrl.orEmpty()
        )
    }
}
