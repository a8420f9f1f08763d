package mapping

import com.jaltevio.data.news.db.content.ContentDbo
import com.jaltevio.data.news.db.content.ImageContentDbo
import com.jaltevio.data.news.remote.model.content.ArticleContentDto
import com.jaltevio.data.news.remote.model.content.ContentImageDto

/**
 * Typed as extension-function values, so callers can write dto.imageMapper() as well as
 * imageMapper(dto).
 */
val imageMapper: ContentImageDto.() -> ImageContentDbo =
    ImageContentMapper

val articleMapper: ArticleContentDto.() -> ContentDbo =
    ArticleContentMapper
