// Stand-in for the Realm database library: the value holder behind app.realm.RealmValue (RealmAny).
package io.realm.kotlin.internal

import app.realm.RealmTypedBase
import app.realm.RealmUuid
import app.realm.RealmValue
import app.realm.RealmValue.ValueType
import io.realm.kotlin.types.RealmInstant
import org.mongodb.kbson.BsonDecimal128
import org.mongodb.kbson.BsonObjectId
import kotlin.reflect.KClass

/** Each asX() gives the value when it is of that type and throws IllegalStateException otherwise. */
class RealmAnyImpl(override val type: ValueType, private val clazz: KClass<*>, private val value: Any) : RealmValue {
    private fun <R> read(expected: ValueType): R {
        check(type == expected) { "RealmValue of type $type read as $expected" }
        @Suppress("UNCHECKED_CAST")
        return value as R
    }

    override fun asFloat(): Float = read(ValueType.FLOAT)

    override fun asBoolean(): Boolean = read(ValueType.BOOL)

    override fun asByteArray(): ByteArray = read(ValueType.BINARY)

    override fun asDouble(): Double = read(ValueType.DOUBLE)

    override fun asLong(): Long = read(ValueType.INT)

    override fun asString(): String = read(ValueType.STRING)

    override fun asObjectId(): BsonObjectId = read(ValueType.OBJECT_ID)

    override fun <T : RealmTypedBase> asObject(clazz: KClass<T>): T = clazz.java.cast(read(ValueType.OBJECT))

    override fun asDecimal128(): BsonDecimal128 = read(ValueType.DECIMAL128)

    override fun asUuid(): RealmUuid = read(ValueType.UUID)

    override fun asTimestamp(): RealmInstant = read(ValueType.TIMESTAMP)
}
