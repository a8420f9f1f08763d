/*
 * Plain JUnit tests of the Realm database classes, in three groups. Unmanaged instances keep their
 * constructor values and defaults. `copyToRealm` gives managed copies whose writes leave the
 * source object alone. Managed objects reject changes to their primary key and links to objects
 * held by another realm. Each test opens its own `Realm()`, so no data is shared between tests.
 */
package com.jaltevio.data.news.db

import com.jaltevio.data.news.db.article.ArticleDbo
import com.jaltevio.data.news.db.author.AuthorDbo
import com.jaltevio.data.news.db.config.AdsDbo
import com.jaltevio.data.news.db.config.ApiUrlsDbo
import com.jaltevio.data.news.db.config.AppConfigDbo
import com.jaltevio.data.news.db.config.CapabilitiesDbo
import com.jaltevio.data.news.db.config.FeatureTabsDbo
import com.jaltevio.data.news.db.config.FeatureUrlsDbo
import com.jaltevio.data.news.db.config.FeedbackDbo
import com.jaltevio.data.news.db.config.MetaDbo
import com.jaltevio.data.news.db.config.PremiumDbo
import com.jaltevio.data.news.db.content.ContentDbo
import com.jaltevio.data.news.db.content.FactboxContentDbo
import com.jaltevio.data.news.db.content.ImageContentDbo
import com.jaltevio.data.news.db.content.twitter.TwitterUrlDbo
import io.realm.kotlin.Realm
import io.realm.kotlin.types.RealmInstant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class DbObjectsTest {

    /**
     * Every field but the URL is blank or zero, so tests tell images apart by URL alone.
     */
    private fun image(url: String) = ImageContentDbo(url, "", "", "", 0, 0, "", "")

    @Test
    fun unmanagedObjectsKeepConstructorValuesAndDefaults() {
        val article = ArticleDbo()
        // The default publish date is the epoch instant, zero seconds and zero nanoseconds.
        assertEquals(RealmInstant.from(0, 0), article.publishedDate)
        assertTrue(article.leadMedia != null && article.tags.isEmpty())

        val config = AppConfigDbo(AdsDbo(), ApiUrlsDbo(), CapabilitiesDbo(), "example.org", FeatureTabsDbo(),
            FeatureUrlsDbo(), FeedbackDbo(), MetaDbo("t", "p", "1"), "android", PremiumDbo(), 42)
        // The id joins the platform and the version number: "android" and 42 give "android/42".
        assertEquals("android/42", config.id)
        assertEquals("1", config.meta!!.version)

        val factbox = FactboxContentDbo(5, "Facts", null, image("i"), true, null, null, null)
        assertEquals(listOf(5L, "Facts", null, "i", true), listOf(factbox.id, factbox.title, factbox.body, factbox.leadMedia!!.url, factbox.isCommercial))
        // An unmanaged factbox has no back-links, so its parent list is empty.
        assertTrue(factbox.parent.isEmpty())

        val author = AuthorDbo()
        assertEquals(listOf(0L, "", null, false), listOf(author.authorId, author.name, author.url, author.isSelected))
        assertEquals(0, TwitterUrlDbo().start)
    }

    @Test
    fun managedObjectsReadAndWriteThroughTheRealm() {
        val realm = Realm()
        val unmanaged = AuthorDbo().apply { authorId = 7; name = "Ann"; jobTitle = "Editor" }

        // The managed copy is written through; the assertion below shows the unmanaged source
        // still holds "Ann".
        val author = realm.copyToRealm(unmanaged)
        author.name = "Anna"
        author.jobTitle = null

        assertEquals(listOf(7L, "Anna", null), listOf(author.authorId, author.name, author.jobTitle))
        assertEquals("Ann", unmanaged.name)

        val lead = image("lead")
        val factbox = realm.copyToRealm(FactboxContentDbo(3, "Facts", "Body", lead, false, "S", null, null))
        // Reading the link on the managed factbox returns the very ImageContentDbo instance it was
        // given.
        assertSame(lead, factbox.leadMedia)
        factbox.leadMedia = image("other")
        factbox.isCommercial = true
        assertEquals(listOf("other", true, "Body"), listOf(factbox.leadMedia!!.url, factbox.isCommercial, factbox.body))
        val parent = realm.copyToRealm(ContentDbo().apply { factboxContentDbo = factbox })
        // parent is a back-link: once a managed ContentDbo points at the factbox, that ContentDbo
        // appears in the factbox's parent list.
        assertEquals(listOf(parent), factbox.parent)

        val url = realm.copyToRealm(TwitterUrlDbo().apply { start = 1; end = 4; url = "https://t.co/x" })
        url.start = 2
        url.expandedUrl = "https://example.org"
        assertEquals(listOf(2, 4, "https://t.co/x", "https://example.org"), listOf(url.start, url.end, url.url, url.expandedUrl))
    }

    @Test
    fun managedObjectsGuardTheirPrimaryKeyAndLinks() {
        val realm = Realm()
        val author = realm.copyToRealm(AuthorDbo().apply { authorId = 7 })
        val factbox = realm.copyToRealm(FactboxContentDbo().apply { id = 3 })

        // Changing a primary key on a managed object throws with this message, and the old value
        // stays, as the next lines check.
        val authorError = assertThrows(IllegalArgumentException::class.java) { author.authorId = 8 }
        assertEquals("Cannot update primary key property 'AuthorDbo.authorId'", authorError.message)
        assertThrows(IllegalArgumentException::class.java) { factbox.id = 4 }
        assertEquals(listOf(7L, 3L), listOf(author.authorId, factbox.id))

        // An object held by another realm is not linked.
        val foreign = Realm().copyToRealm(image("foreign"))
        assertThrows(IllegalArgumentException::class.java) { factbox.leadMedia = foreign }
        // Clearing a link with null is allowed where a foreign object was refused.
        factbox.leadMedia = null
        assertNull(factbox.leadMedia)
    }
}
