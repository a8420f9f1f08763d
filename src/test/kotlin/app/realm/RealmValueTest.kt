/*
 * Exercises RealmValue's typed factories and accessors. Each ofX value must read back through asX,
 * and object-like values must keep their identity. Both object factories must report the OBJECT
 * type, and reading through the wrong accessor must throw IllegalStateException.
 */
package app.realm

import com.jaltevio.data.news.db.author.AuthorDbo
import io.realm.kotlin.types.RealmInstant
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.mongodb.kbson.BsonDecimal128
import org.mongodb.kbson.BsonObjectId

class RealmValueTest {

    @Test
    fun factoriesTagTheirValueAndAccessorsReturnIt() {
        val id = BsonObjectId()
        val author = AuthorDbo()
        // An anonymous RealmUuid is enough here, because the test checks only that the same
        // instance comes back.
        val uuid = object : RealmUuid {
            override fun toByteArray() = byteArrayOf(1)
        }

        assertEquals(5L, RealmValue.ofLong(5).asLong())
        assertEquals(true, RealmValue.ofBool(true).asBoolean())
        assertArrayEquals(byteArrayOf(1, 2), RealmValue.ofBinary(byteArrayOf(1, 2)).asByteArray())
        assertEquals(1.5f, RealmValue.ofFloat(1.5f).asFloat())
        // A delta of 0.0 demands an exact match, which holds because 2.5 is exactly representable
        // in binary.
        assertEquals(2.5, RealmValue.ofDouble(2.5).asDouble(), 0.0)
        assertEquals(BsonDecimal128("3.25"), RealmValue.ofDecimal128(BsonDecimal128("3.25")).asDecimal128())
        // assertSame rather than assertEquals: object ids, uuids and objects must come back as the
        // very instance that was stored.
        assertSame(id, RealmValue.ofObjectId(id).asObjectId())
        assertSame(uuid, RealmValue.ofUuid(uuid).asUuid())
        assertEquals("text", RealmValue.ofString("text").asString())
        assertEquals(RealmInstant.from(10, 0), RealmValue.ofTimestamp(RealmInstant.from(10, 0)).asTimestamp())
        assertSame(author, RealmValue.ofObject(author, AuthorDbo::class).asObject(AuthorDbo::class))
        assertSame(author, RealmValue.ofRealmObject(author).asObject(AuthorDbo::class))
        // ofObject and ofRealmObject must both report OBJECT, while ofLong reports INT.
        assertEquals(
            listOf(RealmValue.ValueType.INT, RealmValue.ValueType.OBJECT, RealmValue.ValueType.OBJECT),
            listOf(RealmValue.ofLong(1).type, RealmValue.ofObject(author, AuthorDbo::class).type, RealmValue.ofRealmObject(author).type)
        )
    }

    @Test
    fun readingAnotherTypeFails() {
        assertThrows(IllegalStateException::class.java) { RealmValue.ofLong(5).asString() }
        // A numeric string is not parsed into a long.
        assertThrows(IllegalStateException::class.java) { RealmValue.ofString("5").asLong() }
        // A double is not narrowed to a float either: the accessor must match the stored type
        // exactly.
        assertThrows(IllegalStateException::class.java) { RealmValue.ofDouble(1.0).asFloat() }
    }
}
