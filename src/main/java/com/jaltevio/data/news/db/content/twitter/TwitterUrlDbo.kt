/*
 * Defines an embedded Realm model with two integers, start and end, and two optional strings, url
 * and expandedUrl, plus a companion that describes the model to Realm. The companion supplies the
 * class kind, schema, name, Kotlin class, a name-to-accessor map and a factory, so the property
 * names used in schema(), fields() and the accessors must all agree. Each accessor chooses its
 * path from objectReference. While it is null, the object is unmanaged and uses private backing
 * fields. After setObjectReference supplies a reference, reads go through RealmInterop and writes
 * go through RealmObjectHelper. Equality, hashing and the string form are handed to
 * RealmObjectHelper.
 */
package com.jaltevio.data.news.db.content.twitter

import app.realm.RealmEmbeddedObject
import app.realm.RealmObject
import io.realm.kotlin.internal.RealmObjectCompanion
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.JvmMemAllocator
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyInfo
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.internal.schema.createPropertyInfo
import io.realm.kotlin.schema.RealmClassKind
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1

/**
 * Implementing RealmObjectInternal lets the runtime attach and read the object's reference through
 * setObjectReference and getObjectReference.
 */
open class TwitterUrlDbo : RealmEmbeddedObject, RealmObjectInternal {
    /**
     * The four backing fields are read and written only while objectReference is null. The integer
     * ones start as null, which their getters report as 0.
     */
    private var startBacking: Int? = null
    private var endBacking: Int? = null
    private var urlBacking: String? = null
    private var expandedUrlBacking: String? = null
    /**
     * A null value means the object is unmanaged. A non-null value routes every property access to
     * the stored object instead of the backing fields.
     */
    private var objectReference: RealmObjectReference<TwitterUrlDbo>? = null

    companion object : RealmObjectCompanion {
        /**
         * This getter and modelName build their value on each call. They feed clazz() and
         * className().
         */
        private val modelClass: KClass<TwitterUrlDbo>
            get() = TwitterUrlDbo::class

        /**
         * EMBEDDED is what classKind() reports as this class's object type.
         */
        private val objectType: RealmClassKind
            get() = RealmClassKind.EMBEDDED

        /**
         * The name "TwitterUrlDbo" is also passed to ClassInfo.create in schema(), so className()
         * and the schema report the same class name.
         */
        private val modelName: String
            get() = "TwitterUrlDbo"

        /**
         * This field starts as null, and no code in this class assigns it.
         */
        private var primaryKeyAccessor: KMutableProperty1<TwitterUrlDbo, Any?>? = null

        override fun classKind(): RealmClassKind {
            return this.objectType
        }

        // Builds the embedded class schema: class info plus one entry per stored property.
        override fun schema(): Any {
            // The literal arguments after the name are passed through as they stand. If a property
            // is added or removed, the properties array below and fields() need to change with it.
            val classInfo = ClassInfo.create(
                this.modelName,
                null,
                4L,
                true,
                false
            )
            // The array is sized for exactly four entries. The slots 0 to 3 are filled in order
            // below, and all four are filled before listOf spreads the array.
            val properties = arrayOfNulls<PropertyInfo>(4)
            // "start" and "end" use RLM_PROPERTY_TYPE_INT to match the Int accessors. Their
            // getters read the stored Long and narrow it to Int.
            properties[0] = createPropertyInfo(
                "start",
                "",
                PropertyType.RLM_PROPERTY_TYPE_INT,
                CollectionType.RLM_COLLECTION_TYPE_NONE,
                null,
                "",
                false,
                false,
                false,
                false
            )
            properties[1] = createPropertyInfo(
                "end",
                "",
                PropertyType.RLM_PROPERTY_TYPE_INT,
                CollectionType.RLM_COLLECTION_TYPE_NONE,
                null,
                "",
                false,
                false,
                false,
                false
            )
            // The first boolean argument is true only for the two String? properties, "url" and
            // "expandedUrl", and false for the two Int ones.
            properties[2] = createPropertyInfo(
                "url",
                "",
                PropertyType.RLM_PROPERTY_TYPE_STRING,
                CollectionType.RLM_COLLECTION_TYPE_NONE,
                null,
                "",
                true,
                false,
                false,
                false
            )
            properties[3] = createPropertyInfo(
                "expandedUrl",
                "",
                PropertyType.RLM_PROPERTY_TYPE_STRING,
                CollectionType.RLM_COLLECTION_TYPE_NONE,
                null,
                "",
                true,
                false,
                false,
                false
            )
            // The spread copies the four filled slots, in order, into the list given to
            // RealmClassImpl.
            return RealmClassImpl(classInfo, listOf(*properties))
        }

        override fun className(): String {
            return this.modelName
        }

        override fun clazz(): KClass<TwitterUrlDbo> {
            return this.modelClass
        }

        @Suppress("UNCHECKED_CAST")
        override fun fields(): Map<String, KMutableProperty1<RealmObject, Any?>> {
            // Keys must match the property names given to createPropertyInfo in schema(). Each entry maps one to
            // its Kotlin accessor.
            return mapOf(
                "start" to TwitterUrlDbo::start as KMutableProperty1<RealmObject, Any?>,
                "end" to TwitterUrlDbo::end as KMutableProperty1<RealmObject, Any?>,
                "url" to TwitterUrlDbo::url as KMutableProperty1<RealmObject, Any?>,
                "expandedUrl" to TwitterUrlDbo::expandedUrl as KMutableProperty1<RealmObject, Any?>
            )
        }

        /**
         * The new instance has a null objectReference, so it behaves as unmanaged until
         * setObjectReference is called on it.
         */
        override fun newInstance(): Any {
            return TwitterUrlDbo()
        }

        /**
         * primaryKeyAccessor is private to this companion and never assigned here, so this always
         * returns null.
         */
        override fun primaryKey(): KMutableProperty1<TwitterUrlDbo, Any?>? {
            return this.primaryKeyAccessor
        }
    }

    // Unmanaged objects use the backing fields; managed ones read through the Realm reference.
    var start: Int
        get() {
            // The reference is read once into a local, so both branches below see the same value.
            val reference = this.objectReference
            if (reference == null) {
                val backing = this.startBacking
                // Reading start on a new object that was never set returns 0. For example,
                // TwitterUrlDbo().start == 0.
                return if (backing != null) backing else 0
            } else {
                val allocator = JvmMemAllocator
                // JvmMemAllocator is used here without a matching free() call, unlike the setter,
                // which builds and frees a JvmMemTrackingAllocator.
                val rawValue = RealmInterop.realm_get_value(allocator, reference.objectPointer, reference.propertyInfoOrThrow("start").key)
                // A stored null is turned into a Kotlin null before RealmValue is built, so
                // value.integer is read only from a non-null value.
                val value: realm_value_t? = if (rawValue.type == ValueType.RLM_TYPE_NULL.nativeValue) null else rawValue
                val longValue: Long? = if (value != null) RealmValue(value).value.integer else null
                // If the stored value is null, !! throws NullPointerException. Otherwise toInt
                // keeps the low 32 bits, so a stored 2147483648 comes back as -2147483648.
                return longValue!!.toInt()
            }
        }
        set(value) {
            val reference = this.objectReference
            if (reference == null) {
                // An unmanaged write only updates the backing field. Nothing is validated here.
                this.startBacking = value
            } else {
                // Widening an Int to a Long is exact, so every Int round-trips through the getter
                // unchanged.
                val longValue = value.toLong()
                // checkValid runs before the property key and metadata are looked up.
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("start").key
                val metadata = reference.metadata
                val primaryKeyProperty = metadata.primaryKeyProperty
                val primaryKey: PropertyKey? = if (primaryKeyProperty != null) PropertyKey(primaryKeyProperty.key) else null
                // A write to the property matching the class's primary key throws before any
                // allocator is created, so nothing needs to be freed on that path.
                if (primaryKey != null && PropertyKey.sameKey(key, primaryKey)) {
                    val name = metadata.get(primaryKey.key)!!.name
                    throw IllegalArgumentException(
                        "Cannot update primary key property '" + reference.className + "." + name + "'"
                    )
                }

                // The tracking allocator owns the transport built from longValue. free() releases
                // it once setValueTransportByKey returns.
                val allocator = JvmMemTrackingAllocator()
                RealmObjectHelper.setValueTransportByKey(reference, key, allocator.longTransport(longValue))
                allocator.free()
            }
        }

    /**
     * end follows the same unmanaged/managed split, default of 0 and Long-to-Int narrowing as
     * start, using the "end" property key.
     */
    var end: Int
        get() {
            val reference = this.objectReference
            if (reference == null) {
                val backing = this.endBacking
                return if (backing != null) backing else 0
            } else {
                val allocator = JvmMemAllocator
                val rawValue = RealmInterop.realm_get_value(allocator, reference.objectPointer, reference.propertyInfoOrThrow("end").key)
                val value: realm_value_t? = if (rawValue.type == ValueType.RLM_TYPE_NULL.nativeValue) null else rawValue
                val longValue: Long? = if (value != null) RealmValue(value).value.integer else null
                // Same as start: a stored null throws here, and a stored Long is narrowed with
                // toInt.
                return longValue!!.toInt()
            }
        }
        set(value) {
            val reference = this.objectReference
            if (reference == null) {
                this.endBacking = value
            } else {
                val longValue = value.toLong()
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("end").key
                val metadata = reference.metadata
                val primaryKeyProperty = metadata.primaryKeyProperty
                val primaryKey: PropertyKey? = if (primaryKeyProperty != null) PropertyKey(primaryKeyProperty.key) else null
                if (primaryKey != null && PropertyKey.sameKey(key, primaryKey)) {
                    val name = metadata.get(primaryKey.key)!!.name
                    throw IllegalArgumentException(
                        "Cannot update primary key property '" + reference.className + "." + name + "'"
                    )
                }

                // The allocator is created after the primary-key check passes, and it is freed
                // after the write.
                val allocator = JvmMemTrackingAllocator()
                RealmObjectHelper.setValueTransportByKey(reference, key, allocator.longTransport(longValue))
                allocator.free()
            }
        }

    /**
     * Unlike the Int properties, this getter returns null unchanged in both branches. It has no
     * default value.
     */
    var url: String?
        get() {
            val reference = this.objectReference
            return if (reference == null) {
                this.urlBacking
            } else {
                val allocator = JvmMemAllocator
                val rawValue = RealmInterop.realm_get_value(allocator, reference.objectPointer, reference.propertyInfoOrThrow("url").key)
                val value: realm_value_t? = if (rawValue.type == ValueType.RLM_TYPE_NULL.nativeValue) null else rawValue
                // A non-null value is read through RealmValue's string field. The property's
                // schema type is RLM_PROPERTY_TYPE_STRING.
                if (value != null) RealmValue(value).value.string else null
            }
        }
        set(value) {
            val reference = this.objectReference
            if (reference == null) {
                // Null is a valid value for an unmanaged write and is stored as is.
                this.urlBacking = value
            } else {
                // This managed write follows the same steps as the Int setters: checkValid, key
                // lookup, primary-key check, then a tracked allocation.
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("url").key
                val metadata = reference.metadata
                val primaryKeyProperty = metadata.primaryKeyProperty
                val primaryKey: PropertyKey? = if (primaryKeyProperty != null) PropertyKey(primaryKeyProperty.key) else null
                if (primaryKey != null && PropertyKey.sameKey(key, primaryKey)) {
                    val name = metadata.get(primaryKey.key)!!.name
                    throw IllegalArgumentException(
                        "Cannot update primary key property '" + reference.className + "." + name + "'"
                    )
                }

                val allocator = JvmMemTrackingAllocator()
                // Null is written through allocator.nullTransport() and never passed to
                // allocator.stringTransport, which gets only non-null strings.
                if (value == null) {
                    RealmObjectHelper.setValueTransportByKey(reference, key, allocator.nullTransport())
                } else {
                    RealmObjectHelper.setValueTransportByKey(reference, key, allocator.stringTransport(value))
                }
                allocator.free()
            }
        }

    /**
     * expandedUrl mirrors url, using the "expandedUrl" property key.
     */
    var expandedUrl: String?
        get() {
            val reference = this.objectReference
            return if (reference == null) {
                this.expandedUrlBacking
            } else {
                val allocator = JvmMemAllocator
                val rawValue = RealmInterop.realm_get_value(allocator, reference.objectPointer, reference.propertyInfoOrThrow("expandedUrl").key)
                val value: realm_value_t? = if (rawValue.type == ValueType.RLM_TYPE_NULL.nativeValue) null else rawValue
                if (value != null) RealmValue(value).value.string else null
            }
        }
        set(value) {
            val reference = this.objectReference
            if (reference == null) {
                this.expandedUrlBacking = value
            } else {
                // As in url's setter, the check, key lookup and primary-key guard all come before
                // any allocation.
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("expandedUrl").key
                val metadata = reference.metadata
                val primaryKeyProperty = metadata.primaryKeyProperty
                val primaryKey: PropertyKey? = if (primaryKeyProperty != null) PropertyKey(primaryKeyProperty.key) else null
                if (primaryKey != null && PropertyKey.sameKey(key, primaryKey)) {
                    val name = metadata.get(primaryKey.key)!!.name
                    throw IllegalArgumentException(
                        "Cannot update primary key property '" + reference.className + "." + name + "'"
                    )
                }

                val allocator = JvmMemTrackingAllocator()
                // Same null split as url: allocator.nullTransport() for null, allocator.stringTransport for a string.
                if (value == null) {
                    RealmObjectHelper.setValueTransportByKey(reference, key, allocator.nullTransport())
                } else {
                    RealmObjectHelper.setValueTransportByKey(reference, key, allocator.stringTransport(value))
                }
                // free() is the last step, after whichever setValueTransportByKey branch ran.
                allocator.free()
            }
        }


    /**
     * equals, hashCode and toString all go through RealmObjectHelper. Keep them in step so equal objects
     * share a hash code.
     */
    override fun equals(other: Any?): Boolean {
        return RealmObjectHelper.realmEquals(this, other)
    }

    override fun hashCode(): Int {
        return RealmObjectHelper.realmHashCode(this)
    }

    /**
     * The cast to RealmObjectReference<TwitterUrlDbo>? is unchecked, so the type argument is not
     * verified at runtime. Passing null switches the accessors back to the backing fields.
     */
    override fun setObjectReference(reference: RealmObjectReference<*>?) {
        this.objectReference = reference as RealmObjectReference<TwitterUrlDbo>?
    }

    override fun toString(): String {
        return RealmObjectHelper.realmToString(this)
    }

    /**
     * This returns the same reference that the accessors consult, or null while the object is
     * unmanaged.
     */
    override fun getObjectReference(): RealmObjectReference<TwitterUrlDbo>? {
        return this.objectReference
    }
}
