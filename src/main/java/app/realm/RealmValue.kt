/*
 * Describes a tagged value that Realm can store: type names which ValueType case it holds, and the
 * accessor named after that case reads it out. The Factory companion builds every value as a
 * RealmAnyImpl from three parts: the tag, the Kotlin class recorded for the value, and the value
 * itself. For each plain-value factory the tag and class are fixed pairs, so they cannot disagree.
 * The two object factories share the OBJECT tag but differ in the class they record.
 */
package app.realm

import io.realm.kotlin.internal.RealmAnyImpl
import io.realm.kotlin.types.RealmInstant
import org.mongodb.kbson.BsonDecimal128
import org.mongodb.kbson.BsonObjectId
import kotlin.reflect.KClass

/**
 * A value of one of the [ValueType]s that Realm can store.
 */
public interface RealmValue {

    /**
     * Set by the factory that built the value, e.g. ofLong gives INT and ofString gives STRING.
     */
    public val type: ValueType

    public fun asFloat(): Float

    public fun asBoolean(): Boolean

    public fun asByteArray(): ByteArray

    public fun asDouble(): Double

    public fun asLong(): Long

    public fun asString(): String

    public fun asObjectId(): BsonObjectId

    public fun <T : RealmTypedBase> asObject(clazz: KClass<T>): T

    public fun asDecimal128(): BsonDecimal128

    public fun asUuid(): RealmUuid

    public fun asTimestamp(): RealmInstant

    /**
     * OBJECT is produced by both ofObject and ofRealmObject, and no other factory uses it.
     */
    public enum class ValueType {
        INT,
        BOOL,
        STRING,
        BINARY,
        TIMESTAMP,
        FLOAT,
        DOUBLE,
        DECIMAL128,
        OBJECT_ID,
        UUID,
        OBJECT
    }

    public companion object Factory {
        public fun ofLong(value: Long): RealmValue {
            // All integers travel as Long under INT, so narrower integer types must be widened
            // before calling this.
            return RealmAnyImpl(ValueType.INT, Long::class, value)
        }

        public fun ofBool(value: Boolean): RealmValue {
            return RealmAnyImpl(ValueType.BOOL, Boolean::class, value)
        }

        public fun ofBinary(value: ByteArray): RealmValue {
            return RealmAnyImpl(ValueType.BINARY, ByteArray::class, value)
        }

        public fun ofFloat(value: Float): RealmValue {
            return RealmAnyImpl(ValueType.FLOAT, Float::class, value)
        }

        public fun ofDouble(value: Double): RealmValue {
            return RealmAnyImpl(ValueType.DOUBLE, Double::class, value)
        }

        public fun ofDecimal128(value: BsonDecimal128): RealmValue {
            return RealmAnyImpl(ValueType.DECIMAL128, BsonDecimal128::class, value)
        }

        public fun ofObjectId(value: BsonObjectId): RealmValue {
            return RealmAnyImpl(ValueType.OBJECT_ID, BsonObjectId::class, value)
        }

        public fun ofUuid(value: RealmUuid): RealmValue {
            // Records the RealmUuid interface as the class, not the concrete type of the passed
            // value.
            return RealmAnyImpl(ValueType.UUID, RealmUuid::class, value)
        }

        public fun ofString(value: String): RealmValue {
            return RealmAnyImpl(ValueType.STRING, String::class, value)
        }

        public fun ofTimestamp(value: RealmInstant): RealmValue {
            return RealmAnyImpl(ValueType.TIMESTAMP, RealmInstant::class, value)
        }

        /**
         * Records the caller's class as given, so it may name a subclass of T, while ofRealmObject
         * always records RealmObject.
         */
        public fun <T : RealmObject> ofObject(value: T, clazz: KClass<out T>): RealmValue {
            return RealmAnyImpl(ValueType.OBJECT, clazz, value)
        }

        /**
         * Also tagged OBJECT, but always recorded with RealmObject as its class.
         */
        public fun ofRealmObject(realmObject: RealmObject): RealmValue {
            return RealmAnyImpl(ValueType.OBJECT, RealmObject::class, realmObject)
        }
    }
}
