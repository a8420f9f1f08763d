package app.realm

import aj.a1_2
import io.realm.kotlin.types.RealmInstant
import org.mongodb.kbson.BsonObjectId
import org.mongodb.kbson.BsonDecimal128 as a_2
import kotlin.reflect.KClass

/**
 * A value of one of the [ValueType]s that Realm can store.
 */
public interface RealmValue {

    public val type: ValueType

    public fun asFloat(): Float

    public fun asBoolean(): Boolean

    public fun asByteArray(): ByteArray

    public fun asDouble(): Double

    public fun asLong(): Long

    public fun asString(): String

    public fun asObjectId(): BsonObjectId

    public fun <T : RealmTypedBase> asObject(clazz: KClass<T>): T

    public fun asDecimal128(): a_2

    public fun asUuid(): RealmUuid

    public fun asTimestamp(): RealmInstant

    /**
     * OBJECT is produced by both ofObject and ofRealmObject; every other type has exactly one
     * factory.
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

    /**
     * Each factory tags its value with a ValueType and the KClass it is stored under.
     */
    public companion object Factory {
        public fun ofLong(value: Long): RealmValue {
            return a1_2(ValueType.INT, Long::class, value)
        }

        public fun ofBool(value: Boolean): RealmValue {
            return a1_2(ValueType.BOOL, Boolean::class, value)
        }

        public fun ofBinary(value: ByteArray): RealmValue {
            return a1_2(ValueType.BINARY, ByteArray::class, value)
        }

        public fun ofFloat(value: Float): RealmValue {
            return a1_2(ValueType.FLOAT, Float::class, value)
        }

        public fun ofDouble(value: Double): RealmValue {
            return a1_2(ValueType.DOUBLE, Double::class, value)
        }

        public fun ofDecimal128(value: a_2): RealmValue {
            return a1_2(ValueType.DECIMAL128, a_2::class, value)
        }

        public fun ofObjectId(value: BsonObjectId): RealmValue {
            return a1_2(ValueType.OBJECT_ID, BsonObjectId::class, value)
        }

        public fun ofUuid(value: RealmUuid): RealmValue {
            return a1_2(ValueType.UUID, RealmUuid::class, value)
        }

        public fun ofString(value: String): RealmValue {
            return a1_2(ValueType.STRING, String::class, value)
        }

        public fun ofTimestamp(value: RealmInstant): RealmValue {
            return a1_2(ValueType.TIMESTAMP, RealmInstant::class, value)
        }

        /**
         * The stored class is clazz as passed, not the runtime class of value, so a subtype can be
         * recorded as its supertype.
         */
        public fun <T : RealmObject> ofObject(value: T, clazz: KClass<out T>): RealmValue {
            return a1_2(ValueType.OBJECT, clazz, value)
        }

        /**
         * Also tagged OBJECT, but always recorded with RealmObject as its class.
         */
        public fun ofRealmObject(realmObject: RealmObject): RealmValue {
            return a1_2(ValueType.OBJECT, RealmObject::class, realmObject)
        }
    }
}
