/*
 * Checks the articleMapper extension, which turns each ArticleContentDto subtype into a ContentDbo
 * carrying a type string and exactly one filled typed field. The tests also cover default values,
 * an unmapped subtype, a DTO read by Gson and the parsing of podcast dates. The helpers build
 * minimal DTOs, and typedFields lines the ten typed fields up in the same order as the DTOs in the
 * first test.
 */
package mapping

import com.google.gson.Gson
import com.jaltevio.data.news.db.content.ContentDbo
import com.jaltevio.data.news.remote.model.content.ArticleContentDto
import com.jaltevio.data.news.remote.model.content.ContentEmbedDto
import com.jaltevio.data.news.remote.model.content.ContentFactboxDto
import com.jaltevio.data.news.remote.model.content.ContentGalleryDto
import com.jaltevio.data.news.remote.model.content.ContentImageDto
import com.jaltevio.data.news.remote.model.content.ContentInstagramDto
import com.jaltevio.data.news.remote.model.content.ContentLiveEventDto
import com.jaltevio.data.news.remote.model.content.ContentParagraphDto
import com.jaltevio.data.news.remote.model.content.ContentPodcastDto
import com.jaltevio.data.news.remote.model.content.ContentTweetDto
import com.jaltevio.data.news.remote.model.content.ContentType
import com.jaltevio.data.news.remote.model.content.ContentVideoDto
import io.realm.kotlin.types.RealmInstant
import java.text.ParseException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class ArticleContentMapperTest {

    private fun image(url: String) =
        ContentImageDto(ContentImageDto.Data(ContentImageDto.Links(url = url), ContentImageDto.Attributes(width = 640)))

    private fun podcast(date: String?) = ContentPodcastDto(
        ContentPodcastDto.Data(9, ContentPodcastDto.Attributes(duration = 60, title = "Pod", publishedDate = date))
    )

    /**
     * Field i here matches DTO i in the first test, which is what the index check relies on.
     */
    private fun ContentDbo.typedFields() = listOf(
        imageContent, paragraphContentDbo, instagramContentDbo, factboxContentDbo, embeddedContent,
        galleryContentDbo, podcastContentDbo, tweetContentDbo, videoContentDbo, liveEventContentDbo
    )

    /**
     * Its type is EMBED but it is not a ContentEmbedDto, so the mapper finds no mapping even
     * though embed content maps fine. This shows that dispatch follows the class, not the type.
     */
    private class UnknownContentDto : ArticleContentDto(ContentType.EMBED)

    @Test
    fun mapsTheTenContentTypesToTheirTypedField() {
        val dtos = listOf(
            image("img"),
            ContentParagraphDto("Text"),
            ContentInstagramDto("ig1", "<blockquote/>"),
            ContentFactboxDto(ContentFactboxDto.Data(3, ContentFactboxDto.Attributes(title = "Facts", leadMedia = image("fb")))),
            ContentEmbedDto(ContentEmbedDto.Data(4, ContentEmbedDto.Links("e"), ContentEmbedDto.Attributes("Map", "map"))),
            ContentGalleryDto(ContentGalleryDto.Data(5), listOf(image("g1"), image("g2"))),
            podcast("2024-05-01T10:00:00.000Z"),
            ContentTweetDto(ContentTweetDto.Data(id = "t1", text = "Hi")),
            ContentVideoDto(ContentVideoDto.Data(7, ContentVideoDto.Attributes(title = "Clip", duration = 90))),
            ContentLiveEventDto(ContentLiveEventDto.Data(ContentLiveEventDto.Links("live")))
        )

        val contents = dtos.map { it.articleMapper() }

        assertEquals(
            listOf("image", "paragraph", "instagram", "factbox", "embed", "gallery", "podcast", "tweet", "video", "liveEvent"),
            contents.map { it.type }
        )
        // For each content item, the non-null typed fields must be exactly its own index; the
        // gallery at 5 may fill only galleryContentDbo.
        contents.forEachIndexed { index, content ->
            assertEquals(listOf(index), content.typedFields().indices.filter { content.typedFields()[it] != null })
        }
        assertEquals(640, contents[0].imageContent!!.width)
        assertEquals("Text", contents[1].paragraphContentDbo!!.body)
        assertEquals("<blockquote/>", contents[2].instagramContentDbo!!.html)
        assertEquals("fb", contents[3].factboxContentDbo!!.leadMedia!!.url)
        assertEquals("map", contents[4].embeddedContent!!.embedType)
        assertEquals(listOf("g1", "g2"), contents[5].galleryContentDbo!!.images.map { it.url })
        // A timestamp with zero milliseconds maps to whole epoch seconds with 0 nanoseconds.
        assertEquals(RealmInstant.from(1714557600, 0), contents[6].podcastContentDbo!!.publishedDate)
        assertEquals("Hi", contents[7].tweetContentDbo!!.text)
        assertEquals(90, contents[8].videoContentDbo!!.duration)
        assertEquals("live", contents[9].liveEventContentDbo!!.url)
    }

    @Test
    fun unknownContentTypeIsRejected() {
        val error = assertThrows(IllegalArgumentException::class.java) { UnknownContentDto().articleMapper() }
        // The message starts with the type's string, followed by a colon.
        assertEquals("embed: Missing Article Content Dto mapping", error.message)
    }

    @Test
    fun missingValuesGetTheirDefaults() {
        // Default-constructed DTOs show the fallbacks: a zero id, false, or null.
        val factbox = ContentFactboxDto().articleMapper().factboxContentDbo!!
        assertEquals(0L, factbox.id)
        assertEquals(false, factbox.isCommercial)
        assertNull(factbox.title)

        // A gallery or video without lead media still gets a cover typed "image".
        val gallery = ContentGalleryDto().articleMapper().galleryContentDbo!!
        assertNull(gallery.leadMedia!!.imageContent)
        assertEquals("image", gallery.leadMedia!!.type)
        assertEquals(0, gallery.images.size)

        val video = ContentVideoDto().articleMapper().videoContentDbo!!
        // A video without data still gets a default subtype and an empty url.
        assertEquals("JwVideo", video.subType)
        assertEquals("", video.url)
        assertEquals("image", video.leadMedia!!.type)
    }

    @Test
    fun contentReadByGsonKeepsItsTypeAndNullDuration() {
        // trimMargin removes the indentation up to the bar, so the two lines form one JSON object
        // whose duration is an explicit null.
        val json = """{"type":"video","data":{"id":12,"attributes":{"duration":null,"subType":"youtube"},
            |"links":{"url":"https://v/12.mp4"}}}""".trimMargin()
        val dto = Gson().fromJson(json, ContentVideoDto::class.java)

        val video = dto.articleMapper()

        assertEquals("video", video.type)
        assertEquals("https://v/12.mp4", video.videoContentDbo!!.url)
        // The null duration from the JSON becomes 0.
        assertEquals(0, video.videoContentDbo!!.duration)
        assertEquals("youtube", video.videoContentDbo!!.subType)
    }

    @Test
    fun tweetKeepsItsAuthorAndEntities() {
        // The mention, url and hashtag each carry start and end offsets into the tweet text.
        val data = ContentTweetDto.Data(
            id = "t2",
            author = ContentTweetDto.Author(name = "Ann", screenName = "ann"),
            mentions = listOf(ContentTweetDto.Mention(0, 4, "42", "Bob")),
            urls = listOf(ContentTweetDto.Url(5, 9, "https://t.co/x")),
            hashTags = listOf(ContentTweetDto.HashTag(10, 14, "news"))
        )

        val tweet = ContentTweetDto(data).articleMapper().tweetContentDbo!!

        assertEquals("ann", tweet.author!!.screenName)
        assertEquals("Bob", tweet.mentions.single().name)
        assertEquals(5, tweet.urls.single().start)
        // The url was given only start, end and short form, so the expanded form stays null.
        assertNull(tweet.urls.single().expandedUrl)
        assertEquals("news", tweet.hashTags.single().text)
        // A tweet without a creation time gets an empty string.
        assertEquals("", tweet.createdAt)
    }

    @Test
    fun podcastPublishedDateMustBeAnApiTimestamp() {
        // A fraction of .250 seconds becomes 250,000,000 nanoseconds on the same second.
        assertEquals(
            RealmInstant.from(1714557600, 250_000_000),
            podcast("2024-05-01T10:00:00.250Z").articleMapper().podcastContentDbo!!.publishedDate
        )
        // Both a missing date and a free-form date string throw ParseException instead of falling
        // back to a default.
        assertThrows(ParseException::class.java) { podcast(null).articleMapper() }
        assertThrows(ParseException::class.java) { podcast("1 May 2024").articleMapper() }
    }
}
