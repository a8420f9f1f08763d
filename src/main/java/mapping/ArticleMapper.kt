/*
 * Copies a remote article into a new ArticleDbo field by field. Date strings are parsed with
 * DateParser into RealmInstant, and tags and authors become new child objects collected into
 * RealmLists.
 */
package mapping

import com.jaltevio.data.news.db.article.ArticleDbo
import com.jaltevio.data.news.db.author.AuthorDbo
import com.jaltevio.data.news.db.tag.TagDbo
import com.jaltevio.data.news.remote.model.ArticleDto
import dateparser.DateParser
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.types.RealmInstant
import realminstant.fromDate

/**
 * Maps an article document to its DB object; its content blocks go through articleMapper and
 * its first tag becomes the primary tag. A missing date keeps the default.
 */
fun ArticleDto.toArticleDbo(): ArticleDbo {
    // The alias lets the apply block read the document while this refers to the new ArticleDbo.
    val dto = this
    return ArticleDbo().apply {
        id = dto.id
        type = dto.type
        subType = dto.subType
        state = dto.state
        heading = dto.heading
        title = dto.title
        leadText = dto.leadText
        // fromDate keeps milliseconds, so a parsed time of 1500 ms becomes 1 second plus 500000000
        // nanoseconds.
        dto.publishedDate?.let { publishedDate = RealmInstant.fromDate(DateParser().parse(it)) }
        dto.lastModifiedDate?.let { lastModifiedDate = RealmInstant.fromDate(DateParser().parse(it)) }
        url = dto.url
        ownerUrl = dto.ownerUrl
        homeSection = dto.homeSection
        articleStyle = dto.articleStyle
        teaserStyle = dto.teaserStyle
        megaphone = dto.megaphone
        isCommentingEnabled = dto.isCommentingEnabled
        subscriptionRequired = dto.subscriptionRequired
        registrationWall = dto.registrationWall
        sponsored = dto.sponsored
        // Lead media goes through the same articleMapper as the content blocks, and a null lead
        // media leaves the field null.
        leadMedia = dto.leadMedia?.let(articleMapper)
        // Each tag becomes a TagDbo built from its key and name, in the order of dto.tags.
        tags = dto.tags.map { TagDbo(it.key, it.name) }.toRealmList()
        // This must come after the tags assignment because it reads tags back from the object; an
        // empty tag list leaves primaryTag null.
        primaryTag = tags.firstOrNull()
        // A new AuthorDbo is created for every author, and its six fields are copied unchanged.
        authors = dto.authors.map {
            AuthorDbo().apply {
                authorId = it.authorId
                name = it.name
                jobTitle = it.jobTitle
                imageUrl = it.imageUrl
                biography = it.biography
                url = it.url
            }
        }.toRealmList()
        content = dto.content.map(articleMapper).toRealmList()
    }
}
