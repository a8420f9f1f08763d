package mapping

import com.jaltevio.data.news.db.content.ImageContentDbo
import com.jaltevio.data.news.remote.model.content.ContentImageDto

object ImageContentMapper : (ContentImageDto) -> ImageContentDbo {
    override fun invoke(it: ContentImageDto): ImageContentDbo {
        // Every field gets a non-null default. Missing strings become empty and a missing width or
        // height becomes 0, so a 0 dimension may mean the size was absent.
        return ImageContentDbo(
            url = it.data.links.url.orEmpty(),
            title = it.data.attributes.title.orEmpty(),
            caption = it.data.attributes.caption.orEmpty(),
            credit = it.data.attributes.imageCredit.orEmpty(),
            width = it.data.attributes.width ?: 0,
            height = it.data.attributes.height ?: 0,
            templateUrl = it.data.links.templateUrl.orEmpty(),
            thumbnailUrl = it.data.links.thumbnailUrl.orEmpty()
        )
    }
}
