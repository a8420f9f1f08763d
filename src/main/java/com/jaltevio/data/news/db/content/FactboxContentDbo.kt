/*
 * Defines a stored factbox record with an id, title, body, optional lead image, a commercial flag
 * and three sponsorship strings, plus a backlink collection of the ContentDbo objects that point
 * to it. Each property accessor works in one of two modes, picked by whether realmReference is
 * set: the plain Kotlin backing field, or the native object, reached through RealmInterop with a
 * property key looked up by name. On the native path, setters check that the reference is valid,
 * reject writes to the primary key, encode the value through a JvmMemTrackingAllocator and free it
 * after the write. The companion object gives the Realm library the class name, a factory, the
 * name-to-property map, the primary key and a nine-entry schema, and these must agree with the
 * names used in the accessors. The secondary constructor assigns through the same setters, so on a
 * fresh instance it fills only the backing fields.
 */
package com.jaltevio.data.news.db.content

import app.realm.LinkFactory
import app.realm.RealmObject
import app.realm.RealmObjectBase
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.backlinks
import io.realm.kotlin.internal.RealmObjectCompanion
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmObjectUtil
import io.realm.kotlin.internal.RealmUtils
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.JvmMemAllocator
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyInfo
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmLink
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.internal.schema.createPropertyInfo
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.schema.RealmClassKind
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1

/**
 * The no-argument primary constructor is what newInstance() calls, so a fresh instance starts with
 * 0L, null and false defaults until fields are assigned or a reference is attached.
 */
public open class FactboxContentDbo() : RealmObjectInternal, RealmObject {
    /**
     * Stays null until setObjectReference() stores a reference. Every accessor checks it first, so
     * it decides whether the backing fields or the stored object are used.
     */
    private var realmReference: RealmObjectReference<FactboxContentDbo>? = null

    // Backlinks from the ContentDbo objects whose factboxContentDbo points here
    private val parentDelegate: LinkFactory<ContentDbo> = backlinks(ContentDbo::factboxContentDbo, ContentDbo::class)

    /**
     * There is no setter. Each read goes through parentDelegate.createLink, so the result is the
     * set of ContentDbo objects whose factboxContentDbo link targets this object, not a stored
     * field.
     */
    public val parent: RealmResults<ContentDbo>
        get() = parentDelegate.createLink(this, FactboxContentDbo::parent)

    /**
     * id is the primary key (see primaryKey() and schema()). A new unmanaged instance starts at
     * 0L.
     */
    public var id: Long = 0L
        get() {
            val reference: RealmObjectReference<FactboxContentDbo>? = realmReference
            // With no reference attached, the getter returns the plain backing field and makes no
            // native call.
            if (reference == null) {
                return field
            }
            // The raw native value is read by key. A null type maps to Kotlin null, and the
            // trailing !! then throws NullPointerException, because the Kotlin type is a
            // non-nullable Long.
            return RealmInterop.realm_get_value(JvmMemAllocator, reference.objectPointer, reference.propertyInfoOrThrow("id").key).let { storedValue -> if (storedValue.type == ValueType.RLM_TYPE_NULL.nativeValue) {
                null
            } else {
                RealmValue(storedValue).value.integer
            }
            }!!
        }
        set(value) {
            val reference: RealmObjectReference<FactboxContentDbo>? = realmReference
            if (reference == null) {
                field = value
            } else {
                // The Long is boxed to Any? so the is-checks compile. A Long matches neither
                // String nor ByteArray, so the else branch with longTransport is the one reached.
                val boxedValue: Any? = value
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("id").key
                val metadata = reference.metadata
                val primaryKeyProperty = metadata.primaryKeyProperty
                // The key is looked up on every write because the accessor knows only the property
                // name. The schema names id as the primary key, so on a managed object any
                // assignment to id reaches the throw below, for example setting id from 5 to 6.
                val primaryKey = if (primaryKeyProperty != null) PropertyKey(primaryKeyProperty.key) else null
                // The primary key of a managed object can't be changed
                if (primaryKey != null && PropertyKey.sameKey(key, primaryKey)) {
                    val name = metadata.get(primaryKey.key)!!.name
                    throw IllegalArgumentException("Cannot update primary key property '" + reference.className + "." + name + "'")
                }
                // The allocator tracks the native copies made for the transport, and free()
                // releases them once setValueTransportByKey has written the value.
                val allocator = JvmMemTrackingAllocator()
                if (boxedValue is String) {
                    RealmObjectHelper.setValueTransportByKey(reference, key, allocator.stringTransport(boxedValue))
                } else if (boxedValue is ByteArray) {
                    RealmObjectHelper.setValueTransportByKey(reference, key, allocator.byteArrayTransport(boxedValue))
                } else {
                    RealmObjectHelper.setValueTransportByKey(reference, key, allocator.longTransport(value))
                }
                allocator.free()
            }
        }

    /**
     * A nullable string. On a managed object, null is written through nullTransport, and the
     * schema marks title as nullable.
     */
    public var title: String? = null
        get() {
            val reference: RealmObjectReference<FactboxContentDbo>? = realmReference
            if (reference == null) {
                return field
            }
            // No !! here, unlike id, because a stored null is a valid result for a String?
            // property.
            return RealmInterop.realm_get_value(JvmMemAllocator, reference.objectPointer, reference.propertyInfoOrThrow("title").key).let { storedValue -> if (storedValue.type == ValueType.RLM_TYPE_NULL.nativeValue) {
                null
            } else {
                RealmValue(storedValue).value.string
            }
            }
        }
        set(value) {
            val reference: RealmObjectReference<FactboxContentDbo>? = realmReference
            if (reference == null) {
                field = value
            } else {
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("title").key
                val metadata = reference.metadata
                val primaryKeyProperty = metadata.primaryKeyProperty
                val primaryKey = if (primaryKeyProperty != null) PropertyKey(primaryKeyProperty.key) else null
                // The primary key of a managed object can't be changed
                if (primaryKey != null && PropertyKey.sameKey(key, primaryKey)) {
                    val name = metadata.get(primaryKey.key)!!.name
                    throw IllegalArgumentException("Cannot update primary key property '" + reference.className + "." + name + "'")
                }
                val allocator = JvmMemTrackingAllocator()
                // Null and non-null values need different transports: stringTransport takes a
                // non-null String, so null is sent as its own transport type.
                if (value == null) {
                    RealmObjectHelper.setValueTransportByKey(reference, key, allocator.nullTransport())
                } else {
                    RealmObjectHelper.setValueTransportByKey(reference, key, allocator.stringTransport(value))
                }
                allocator.free()
            }
        }

    /**
     * Follows the same read and write pattern as title, under the key "body". Reads and writes of
     * the two never interact.
     */
    public var body: String? = null
        get() {
            val reference: RealmObjectReference<FactboxContentDbo>? = realmReference
            if (reference == null) {
                return field
            }
            return RealmInterop.realm_get_value(JvmMemAllocator, reference.objectPointer, reference.propertyInfoOrThrow("body").key).let { storedValue -> if (storedValue.type == ValueType.RLM_TYPE_NULL.nativeValue) {
                null
            } else {
                RealmValue(storedValue).value.string
            }
            }
        }
        set(value) {
            val reference: RealmObjectReference<FactboxContentDbo>? = realmReference
            if (reference == null) {
                field = value
            } else {
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("body").key
                val metadata = reference.metadata
                val primaryKeyProperty = metadata.primaryKeyProperty
                val primaryKey = if (primaryKeyProperty != null) PropertyKey(primaryKeyProperty.key) else null
                // The primary key of a managed object can't be changed
                if (primaryKey != null && PropertyKey.sameKey(key, primaryKey)) {
                    val name = metadata.get(primaryKey.key)!!.name
                    throw IllegalArgumentException("Cannot update primary key property '" + reference.className + "." + name + "'")
                }
                val allocator = JvmMemTrackingAllocator()
                if (value == null) {
                    RealmObjectHelper.setValueTransportByKey(reference, key, allocator.nullTransport())
                } else {
                    RealmObjectHelper.setValueTransportByKey(reference, key, allocator.stringTransport(value))
                }
                allocator.free()
            }
        }

    /**
     * An optional link to an ImageContentDbo. When managed, a read yields a managed
     * ImageContentDbo and a write stores only a link, not a copy of its fields.
     */
    public var leadMedia: ImageContentDbo? = null
        get() {
            val reference: RealmObjectReference<FactboxContentDbo>? = realmReference
            if (reference == null) {
                return field
            }
            // checkValid() runs before reading, unlike the scalar getters, so a read on an
            // invalidated object fails here rather than in the native call.
            reference.checkValid()
            val key = reference.propertyInfoOrThrow("leadMedia").key
            val allocator = JvmMemAllocator
            // The value is fetched twice: first only to test its type for null, then again to pull
            // the link target out of it.
            return if (RealmInterop.realm_get_value(allocator, reference.objectPointer, key).type == ValueType.RLM_TYPE_NULL.nativeValue) {
                null
            } else {
                // RealmLink.target extracts the linked row, and toRealmObject wraps it as an
                // ImageContentDbo bound to this object's mediator and owner, so it belongs to the
                // same realm instance.
                RealmObjectUtil.toRealmObject(RealmLink.target(RealmInterop.realm_get_value(allocator, reference.objectPointer, key)), ImageContentDbo::class, reference.mediator, reference.owner) as ImageContentDbo
            }
        }
        set(value) {
            val reference: RealmObjectReference<FactboxContentDbo>? = realmReference
            if (reference == null) {
                field = value
            } else {
                // UpdatePolicy.ALL and the empty cache are used only if an unmanaged image has to
                // be copied in below. They are handed to copyToRealm together. This setter has no
                // primary-key check, unlike the scalar setters.
                val updatePolicy = UpdatePolicy.ALL
                val cache = LinkedHashMap<RealmObjectBase, RealmObjectBase>()
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("leadMedia").key
                reference.checkValid()
                val mediator = reference.mediator
                val owner = reference.owner
                var target: RealmObjectBase? = value
                if (value != null) {
                    val valueReference = RealmObjectUtil.realmObjectReference(value)
                    if (valueReference != null) {
                        // A managed image must have the same owner as this object. One from a
                        // different owner, which the message calls outdated, is rejected with
                        // IllegalArgumentException before anything is written.
                        if (valueReference.owner != owner) {
                            throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                        }
                    } else {
                        // Unmanaged objects are copied into the realm first
                        target = RealmUtils.copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
                    }
                } else {
                    target = null
                }
                // At this point target is null, a managed image with the same owner, or the copy
                // just made. Its reference, or null, is what gets written, so assigning null
                // clears the link.
                val targetReference = if (target != null) RealmObjectUtil.realmObjectReference(target) else null
                val allocator = JvmMemTrackingAllocator()
                RealmObjectHelper.setValueTransportByKey(reference, key, allocator.realmObjectTransport(targetReference))
                allocator.free()
            }
        }

    /**
     * A non-nullable flag that defaults to false while unmanaged. The schema marks it as not
     * nullable.
     */
    public var isCommercial: Boolean = false
        get() {
            val reference: RealmObjectReference<FactboxContentDbo>? = realmReference
            if (reference == null) {
                return field
            }
            // Same null-then-!! pattern as id: a stored null would throw NullPointerException
            // instead of yielding a Boolean.
            return RealmInterop.realm_get_value(JvmMemAllocator, reference.objectPointer, reference.propertyInfoOrThrow("isCommercial").key).let { storedValue -> if (storedValue.type == ValueType.RLM_TYPE_NULL.nativeValue) {
                null
            } else {
                RealmValue(storedValue).value.boolean
            }
            }!!
        }
        set(value) {
            val reference: RealmObjectReference<FactboxContentDbo>? = realmReference
            if (reference == null) {
                field = value
            } else {
                // The Boolean is boxed so the type checks compile. It matches none of String,
                // ByteArray or Long, so the final branch with booleanTransport is the one taken.
                val boxedValue: Any? = value
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("isCommercial").key
                val metadata = reference.metadata
                val primaryKeyProperty = metadata.primaryKeyProperty
                // isCommercial is not the primary key in the schema, so the check below passes and
                // the write goes ahead.
                val primaryKey = if (primaryKeyProperty != null) PropertyKey(primaryKeyProperty.key) else null
                // The primary key of a managed object can't be changed
                if (primaryKey != null && PropertyKey.sameKey(key, primaryKey)) {
                    val name = metadata.get(primaryKey.key)!!.name
                    throw IllegalArgumentException("Cannot update primary key property '" + reference.className + "." + name + "'")
                }
                val allocator = JvmMemTrackingAllocator()
                if (boxedValue is String) {
                    RealmObjectHelper.setValueTransportByKey(reference, key, allocator.stringTransport(boxedValue))
                } else if (boxedValue is ByteArray) {
                    RealmObjectHelper.setValueTransportByKey(reference, key, allocator.byteArrayTransport(boxedValue))
                } else if (boxedValue is Long) {
                    RealmObjectHelper.setValueTransportByKey(reference, key, allocator.longTransport(boxedValue))
                } else {
                    RealmObjectHelper.setValueTransportByKey(reference, key, allocator.booleanTransport(value))
                }
                allocator.free()
            }
        }

    /**
     * First of three independent nullable sponsorship strings. Each uses the title pattern, so
     * null clears the stored value.
     */
    public var sponsorshipName: String? = null
        get() {
            val reference: RealmObjectReference<FactboxContentDbo>? = realmReference
            if (reference == null) {
                return field
            }
            return RealmInterop.realm_get_value(JvmMemAllocator, reference.objectPointer, reference.propertyInfoOrThrow("sponsorshipName").key).let { storedValue -> if (storedValue.type == ValueType.RLM_TYPE_NULL.nativeValue) {
                null
            } else {
                RealmValue(storedValue).value.string
            }
            }
        }
        set(value) {
            val reference: RealmObjectReference<FactboxContentDbo>? = realmReference
            if (reference == null) {
                field = value
            } else {
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("sponsorshipName").key
                val metadata = reference.metadata
                val primaryKeyProperty = metadata.primaryKeyProperty
                val primaryKey = if (primaryKeyProperty != null) PropertyKey(primaryKeyProperty.key) else null
                // The primary key of a managed object can't be changed
                if (primaryKey != null && PropertyKey.sameKey(key, primaryKey)) {
                    val name = metadata.get(primaryKey.key)!!.name
                    throw IllegalArgumentException("Cannot update primary key property '" + reference.className + "." + name + "'")
                }
                val allocator = JvmMemTrackingAllocator()
                if (value == null) {
                    RealmObjectHelper.setValueTransportByKey(reference, key, allocator.nullTransport())
                } else {
                    RealmObjectHelper.setValueTransportByKey(reference, key, allocator.stringTransport(value))
                }
                allocator.free()
            }
        }

    /**
     * Stored and read on its own. Nothing here ties its value to sponsorshipName or
     * sponsorshipUrl.
     */
    public var sponsorshipType: String? = null
        get() {
            val reference: RealmObjectReference<FactboxContentDbo>? = realmReference
            if (reference == null) {
                return field
            }
            return RealmInterop.realm_get_value(JvmMemAllocator, reference.objectPointer, reference.propertyInfoOrThrow("sponsorshipType").key).let { storedValue -> if (storedValue.type == ValueType.RLM_TYPE_NULL.nativeValue) {
                null
            } else {
                RealmValue(storedValue).value.string
            }
            }
        }
        set(value) {
            val reference: RealmObjectReference<FactboxContentDbo>? = realmReference
            if (reference == null) {
                field = value
            } else {
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("sponsorshipType").key
                val metadata = reference.metadata
                val primaryKeyProperty = metadata.primaryKeyProperty
                val primaryKey = if (primaryKeyProperty != null) PropertyKey(primaryKeyProperty.key) else null
                // The primary key of a managed object can't be changed
                if (primaryKey != null && PropertyKey.sameKey(key, primaryKey)) {
                    val name = metadata.get(primaryKey.key)!!.name
                    throw IllegalArgumentException("Cannot update primary key property '" + reference.className + "." + name + "'")
                }
                val allocator = JvmMemTrackingAllocator()
                if (value == null) {
                    RealmObjectHelper.setValueTransportByKey(reference, key, allocator.nullTransport())
                } else {
                    RealmObjectHelper.setValueTransportByKey(reference, key, allocator.stringTransport(value))
                }
                allocator.free()
            }
        }

    /**
     * Any string is accepted as is. No format is checked before the stringTransport write.
     */
    public var sponsorshipUrl: String? = null
        get() {
            val reference: RealmObjectReference<FactboxContentDbo>? = realmReference
            if (reference == null) {
                return field
            }
            return RealmInterop.realm_get_value(JvmMemAllocator, reference.objectPointer, reference.propertyInfoOrThrow("sponsorshipUrl").key).let { storedValue -> if (storedValue.type == ValueType.RLM_TYPE_NULL.nativeValue) {
                null
            } else {
                RealmValue(storedValue).value.string
            }
            }
        }
        set(value) {
            val reference: RealmObjectReference<FactboxContentDbo>? = realmReference
            if (reference == null) {
                field = value
            } else {
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("sponsorshipUrl").key
                val metadata = reference.metadata
                val primaryKeyProperty = metadata.primaryKeyProperty
                val primaryKey = if (primaryKeyProperty != null) PropertyKey(primaryKeyProperty.key) else null
                // The primary key of a managed object can't be changed
                if (primaryKey != null && PropertyKey.sameKey(key, primaryKey)) {
                    val name = metadata.get(primaryKey.key)!!.name
                    throw IllegalArgumentException("Cannot update primary key property '" + reference.className + "." + name + "'")
                }
                val allocator = JvmMemTrackingAllocator()
                if (value == null) {
                    RealmObjectHelper.setValueTransportByKey(reference, key, allocator.nullTransport())
                } else {
                    RealmObjectHelper.setValueTransportByKey(reference, key, allocator.stringTransport(value))
                }
                allocator.free()
            }
        }

    /**
     * this() runs first, so realmReference is still null and every assignment below lands in a
     * backing field. leadMedia therefore stays the given object, managed or not, until the
     * instance itself is stored.
     */
    public constructor(
        id: Long,
        title: String?,
        body: String?,
        leadMedia: ImageContentDbo?,
        isCommercial: Boolean,
        sponsorshipName: String?,
        sponsorshipType: String?,
        sponsorshipUrl: String?
    ) : this() {
        this.id = id
        this.title = title
        this.body = body
        this.leadMedia = leadMedia
        this.isCommercial = isCommercial
        this.sponsorshipName = sponsorshipName
        this.sponsorshipType = sponsorshipType
        this.sponsorshipUrl = sponsorshipUrl
    }

    /**
     * The reference is stored without a type check. Once it is non-null, every accessor works on
     * the native object. Values kept in the backing fields before that are not copied across by
     * this method.
     */
    override fun setObjectReference(reference: RealmObjectReference<*>?) {
        realmReference = reference as RealmObjectReference<FactboxContentDbo>?
    }

    /**
     * Returns whatever setObjectReference last stored, or null for an instance that was never
     * attached.
     */
    override fun getObjectReference(): RealmObjectReference<FactboxContentDbo>? {
        return realmReference
    }

    /**
     * Equality is decided entirely by RealmObjectHelper.realmEquals. None of the fields declared
     * here are compared in this class.
     */
    override fun equals(other: Any?): Boolean {
        return RealmObjectHelper.realmEquals(this, other)
    }

    /**
     * Delegates to the helper class that equals uses, and reads no fields in this class.
     */
    override fun hashCode(): Int {
        return RealmObjectHelper.realmHashCode(this)
    }

    /**
     * Text output is produced by the helper, not assembled from this class's fields.
     */
    override fun toString(): String {
        return RealmObjectHelper.realmToString(this)
    }

    public companion object : RealmObjectCompanion {
        /**
         * Keys must match the names passed to propertyInfoOrThrow() in the accessors and the names declared in schema().
         * A property renamed in one place but not the others breaks lookup by name.
         */
        @Suppress("UNCHECKED_CAST")
        private val propertyMapper: Map<String, KProperty1<RealmObject, Any?>> = mapOf("id" to FactboxContentDbo::id, "title" to FactboxContentDbo::title, "body" to FactboxContentDbo::body, "leadMedia" to FactboxContentDbo::leadMedia, "isCommercial" to FactboxContentDbo::isCommercial, "sponsorshipName" to FactboxContentDbo::sponsorshipName, "sponsorshipType" to FactboxContentDbo::sponsorshipType, "sponsorshipUrl" to FactboxContentDbo::sponsorshipUrl, "parent" to FactboxContentDbo::parent) as Map<String, KProperty1<RealmObject, Any?>>

        /**
         * A fixed value; classKind() returns it without computing anything.
         */
        private val classKind: RealmClassKind = RealmClassKind.STANDARD

        override fun classKind(): RealmClassKind {
            return classKind
        }

        /**
         * Must match the literal name passed to ClassInfo.create in schema(); both are
         * "FactboxContentDbo".
         */
        override fun className(): String {
            return "FactboxContentDbo"
        }

        override fun clazz(): KClass<FactboxContentDbo> {
            return FactboxContentDbo::class
        }

        /**
         * Returns the shared map itself on every call, not a fresh copy.
         */
        override fun fields(): Map<String, KProperty1<RealmObject, Any?>> {
            return propertyMapper
        }

        /**
         * Returns an unmanaged instance with default field values, made by the no-argument
         * constructor.
         */
        override fun newInstance(): Any {
            return FactboxContentDbo()
        }

        /**
         * Returns id, the same property named as primary key in ClassInfo.create and flagged in
         * the first schema entry.
         */
        override fun primaryKey(): KProperty1<FactboxContentDbo, Any?> {
            return FactboxContentDbo::id
        }

        override fun schema(): Any {
            // The second argument "id" names the primary key. The 9L here equals the array size
            // below and the number of entries filled in.
            val classDescriptor = ClassInfo.create("FactboxContentDbo", "id", 9L, false, false)
            // arrayOfNulls leaves every slot null. Indexes 0 to 8 are all assigned below, so the
            // list handed to RealmClassImpl contains no nulls.
            val properties: Array<PropertyInfo?> = arrayOfNulls<PropertyInfo>(9)
            // The first boolean flag is true for exactly the Kotlin-nullable properties (title,
            // body, leadMedia and the three sponsorship strings). The second is true only for id,
            // the property returned by primaryKey().
            properties[0] = createPropertyInfo("id", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, true, false, false)
            properties[1] = createPropertyInfo("title", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false)
            properties[2] = createPropertyInfo("body", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false)
            // The only object-link entry. Its target class, ImageContentDbo, matches the type read
            // and written by the leadMedia accessors.
            properties[3] = createPropertyInfo("leadMedia", "", PropertyType.RLM_PROPERTY_TYPE_OBJECT, CollectionType.RLM_COLLECTION_TYPE_NONE, ImageContentDbo::class, "", true, false, false, false)
            properties[4] = createPropertyInfo("isCommercial", "", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false)
            properties[5] = createPropertyInfo("sponsorshipName", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false)
            properties[6] = createPropertyInfo("sponsorshipType", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false)
            properties[7] = createPropertyInfo("sponsorshipUrl", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false)
            // A linking-objects list from ContentDbo. Its source name "factboxContentDbo" matches
            // the property given to backlinks() for parentDelegate, and it is not nullable.
            properties[8] = createPropertyInfo("parent", "", PropertyType.RLM_PROPERTY_TYPE_LINKING_OBJECTS, CollectionType.RLM_COLLECTION_TYPE_LIST, ContentDbo::class, "factboxContentDbo", false, false, false, false)
            // Wraps the class descriptor and all nine property entries, in index order, as the
            // schema object returned to the caller.
            return RealmClassImpl(classDescriptor, properties.asList())
        }
    }
}
