// Stand-in for the Realm database library: the interop layer the generated model code calls
// (values, allocators, property keys, schema enums), over the in-memory rows of RealmObjectReference.
package io.realm.kotlin.internal.interop

import io.realm.kotlin.internal.RealmObjectReference

/** One stored or transported value: its [ValueType] code and the value itself. */
class realm_value_t(val type: Int, internal val value: Any?) {
    val integer: Long get() = value as Long

    val string: String get() = value as String

    val boolean: Boolean get() = value as Boolean
}

/** Value types. */
enum class ValueType(val nativeValue: Int) {
    RLM_TYPE_NULL(0), RLM_TYPE_INT(1), RLM_TYPE_BOOL(2), RLM_TYPE_STRING(3), RLM_TYPE_BINARY(4), RLM_TYPE_LINK(5)
}

/** A read value, as handed to the typed getters. */
class RealmValue(val value: realm_value_t)

/** Builds the values a setter writes; nothing needs freeing in memory. */
class JvmMemTrackingAllocator {
    fun stringTransport(value: String) = realm_value_t(ValueType.RLM_TYPE_STRING.nativeValue, value)

    fun byteArrayTransport(value: ByteArray) = realm_value_t(ValueType.RLM_TYPE_BINARY.nativeValue, value)

    fun longTransport(value: Long) = realm_value_t(ValueType.RLM_TYPE_INT.nativeValue, value)

    fun booleanTransport(value: Boolean) = realm_value_t(ValueType.RLM_TYPE_BOOL.nativeValue, value)

    fun nullTransport() = realm_value_t(ValueType.RLM_TYPE_NULL.nativeValue, null)

    fun realmObjectTransport(target: RealmObjectReference<*>?) =
        if (target == null) nullTransport() else realm_value_t(ValueType.RLM_TYPE_LINK.nativeValue, target)

    fun free() {}
}

/** The shared allocator for reads. */
object JvmMemAllocator

/** Reads a property of a row; an unset property reads as null. */
object RealmInterop {
    fun realm_get_value(allocator: JvmMemAllocator, row: Map<Long, realm_value_t>, key: Long): realm_value_t =
        row[key] ?: JvmMemTrackingAllocator().nullTransport()
}

/** A property key. */
class PropertyKey(val key: Long) {
    companion object {
        fun sameKey(key: Long, other: PropertyKey): Boolean = key == other.key
    }
}

/** Reads the target of a link value. */
object RealmLink {
    fun target(value: realm_value_t): RealmObjectReference<*> = value.value as RealmObjectReference<*>
}

/** Property types. */
enum class PropertyType { RLM_PROPERTY_TYPE_INT, RLM_PROPERTY_TYPE_BOOL, RLM_PROPERTY_TYPE_STRING, RLM_PROPERTY_TYPE_OBJECT, RLM_PROPERTY_TYPE_LINKING_OBJECTS }

/** Collection types. */
enum class CollectionType { RLM_COLLECTION_TYPE_NONE, RLM_COLLECTION_TYPE_LIST }

/** The class part of a schema. */
class ClassInfo private constructor(val name: String) {
    companion object {
        /**
         * The stub keeps only the name and drops the primary key, the property count and the
         * embedded and asymmetric flags, which Realm's ClassInfo records.
         */
        fun create(name: String, primaryKey: String?, numProperties: Long, isEmbedded: Boolean, isAsymmetric: Boolean): ClassInfo = ClassInfo(name)
    }
}
