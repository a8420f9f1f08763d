package com.jaltevio.data.news.db.content

import aj.a2_2
import aj.k1_2
import aj.l1_2
import aj.o1_2
import aj.r1_2
import aj.t1_2
import gj.e
import gj.g
import io.realm.kotlin.internal.interop.d0_2
import io.realm.kotlin.internal.interop.l_2
import io.realm.kotlin.internal.interop.o0_2
import io.realm.kotlin.internal.interop.s_2
import io.realm.kotlin.internal.interop.t_2
import io.realm.kotlin.internal.interop.u_2
import io.realm.kotlin.internal.interop.w_2
import io.realm.kotlin.internal.interop.x_2
import io.realm.kotlin.query.RealmResults
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1
import mj.c_2
import app.realm.LinkFactory as a_2
import app.realm.RealmObjectBase as b_2
import app.realm.RealmObject as h_2
import xi.m_2
import zi.d_2

/**
 * Each instance is either unmanaged, with realmReference null and values kept in the backing
 * fields, or managed, where every accessor reads and writes through realmReference and the backing
 * fields are ignored.
 */
public open class FactboxContentDbo() : o1_2, h_2 {
    /**
     * Stays null until t() stores a reference. Every accessor checks it first, so it decides
     * whether the backing fields or the stored object are used.
     */
    private var realmReference: r1_2<FactboxContentDbo>? = null

    // Backlinks from the ContentDbo objects whose factboxContentDbo points here
    private val parentDelegate: a_2<ContentDbo> = d_2.a(this, ContentDbo::factboxContentDbo, ContentDbo::class)

    /**
     * Read-only: its contents come from the ContentDbo rows that point here and cannot be assigned
     * from this side.
     */
    public val parent: RealmResults<ContentDbo>
        get() = parentDelegate.createLink(this, FactboxContentDbo::parent)

    public var id: Long = 0L
        get() {
            val obj: r1_2<FactboxContentDbo>? = realmReference
            if (obj == null) {
                return field
            }
            // A stored null gives null, and the trailing !! then throws NullPointerException. An
            // unmanaged instance returns its field instead, which defaults to 0L.
            return w_2.a.T(io.realm.kotlin.internal.interop.k_2.a, obj.b(), obj.E("id").i()).let { query_process_result -> if (query_process_result.l() == o0_2.RLM_TYPE_NULL.b()) {
                null
            } else {
                d0_2.a(query_process_result).f().g()
            }
            }!!
        }
        set(`value`) {
            val obj: r1_2<FactboxContentDbo>? = realmReference
            if (obj == null) {
                field = `value`
            } else {
                val boxedValue: Any? = `value`
                obj.j()
                val key = obj.E("id").i()
                val metadata = obj.y()
                val primaryKeyProperty = metadata.d()
                val primaryKey = if (primaryKeyProperty != null) t_2.a(primaryKeyProperty.i()) else null
                // The primary key of a managed object can't be changed
                if (primaryKey != null && t_2.c(key, primaryKey)) {
                    val name = metadata.b(primaryKey.g())!!.name
                    throw IllegalArgumentException("Cannot update primary key property '" + obj.u() + "." + name + "'")
                }
                val allocator = l_2()
                if (boxedValue is String) {
                    l1_2.a.y(obj, key, allocator.d(boxedValue))
                } else if (boxedValue is ByteArray) {
                    l1_2.a.y(obj, key, allocator.p(boxedValue))
                } else {
                    l1_2.a.y(obj, key, allocator.m(`value`))
                }
                allocator.c()
            }
        }

    public var title: String? = null
        get() {
            val obj: r1_2<FactboxContentDbo>? = realmReference
            if (obj == null) {
                return field
            }
            return w_2.a.T(io.realm.kotlin.internal.interop.k_2.a, obj.b(), obj.E("title").i()).let { query_process_result -> if (query_process_result.l() == o0_2.RLM_TYPE_NULL.b()) {
                null
            } else {
                d0_2.a(query_process_result).f().j()
            }
            }
        }
        set(`value`) {
            val obj: r1_2<FactboxContentDbo>? = realmReference
            if (obj == null) {
                field = `value`
            } else {
                obj.j()
                val key = obj.E("title").i()
                val metadata = obj.y()
                val primaryKeyProperty = metadata.d()
                val primaryKey = if (primaryKeyProperty != null) t_2.a(primaryKeyProperty.i()) else null
                // The primary key of a managed object can't be changed
                if (primaryKey != null && t_2.c(key, primaryKey)) {
                    val name = metadata.b(primaryKey.g())!!.name
                    throw IllegalArgumentException("Cannot update primary key property '" + obj.u() + "." + name + "'")
                }
                val allocator = l_2()
                if (`value` == null) {
                    l1_2.a.y(obj, key, allocator.i())
                } else {
                    l1_2.a.y(obj, key, allocator.d(`value`))
                }
                allocator.c()
            }
        }

    public var body: String? = null
        get() {
            val obj: r1_2<FactboxContentDbo>? = realmReference
            if (obj == null) {
                return field
            }
            return w_2.a.T(io.realm.kotlin.internal.interop.k_2.a, obj.b(), obj.E("body").i()).let { query_process_result -> if (query_process_result.l() == o0_2.RLM_TYPE_NULL.b()) {
                null
            } else {
                d0_2.a(query_process_result).f().j()
            }
            }
        }
        set(`value`) {
            val obj: r1_2<FactboxContentDbo>? = realmReference
            if (obj == null) {
                field = `value`
            } else {
                obj.j()
                val key = obj.E("body").i()
                val metadata = obj.y()
                val primaryKeyProperty = metadata.d()
                val primaryKey = if (primaryKeyProperty != null) t_2.a(primaryKeyProperty.i()) else null
                // The primary key of a managed object can't be changed
                if (primaryKey != null && t_2.c(key, primaryKey)) {
                    val name = metadata.b(primaryKey.g())!!.name
                    throw IllegalArgumentException("Cannot update primary key property '" + obj.u() + "." + name + "'")
                }
                val allocator = l_2()
                if (`value` == null) {
                    l1_2.a.y(obj, key, allocator.i())
                } else {
                    l1_2.a.y(obj, key, allocator.d(`value`))
                }
                allocator.c()
            }
        }

    public var leadMedia: ImageContentDbo? = null
        get() {
            val obj: r1_2<FactboxContentDbo>? = realmReference
            if (obj == null) {
                return field
            }
            obj.j()
            val key = obj.E("leadMedia").i()
            val allocator = io.realm.kotlin.internal.interop.k_2.a
            return if (w_2.a.T(allocator, obj.b(), key).l() == o0_2.RLM_TYPE_NULL.b()) {
                null
            } else {
                // A null link returns null. Any other value is cast to ImageContentDbo, so the
                // link target must be that class, as declared in properties[3].
                t1_2.g(x_2.a(w_2.a.T(allocator, obj.b(), key)), ImageContentDbo::class, obj.x(), obj.z()) as ImageContentDbo
            }
        }
        set(`value`) {
            val obj: r1_2<FactboxContentDbo>? = realmReference
            if (obj == null) {
                field = `value`
            } else {
                val updatePolicy = m_2.ALL
                val cache = LinkedHashMap<b_2, b_2>()
                obj.j()
                val key = obj.E("leadMedia").i()
                obj.j()
                val realm = obj.x()
                val owner = obj.z()
                var target: b_2? = `value`
                if (`value` != null) {
                    // A value that is already managed must belong to the same owner as this
                    // object; one taken from another version is rejected instead of being linked.
                    val valueReference = t1_2.c(`value`)
                    if (valueReference != null) {
                        if (valueReference.z() != owner) {
                            throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                        }
                    } else {
                        // Unmanaged objects are copied into the realm first
                        target = a2_2.a(realm, owner.p(), `value`, updatePolicy, cache)
                    }
                } else {
                    // Assigning null clears the link rather than leaving the old target in place.
                    target = null
                }
                // For an unmanaged value the link points at the result of the copy, not at the
                // instance that was passed in.
                val targetReference = if (target != null) t1_2.c(target) else null
                val allocator = l_2()
                l1_2.a.y(obj, key, allocator.l(targetReference))
                allocator.c()
            }
        }

    public var isCommercial: Boolean = false
        get() {
            val obj: r1_2<FactboxContentDbo>? = realmReference
            if (obj == null) {
                return field
            }
            // A stored null gives null here, and the !! turns it into NullPointerException. An
            // unmanaged instance returns false by default.
            return w_2.a.T(io.realm.kotlin.internal.interop.k_2.a, obj.b(), obj.E("isCommercial").i()).let { query_process_result -> if (query_process_result.l() == o0_2.RLM_TYPE_NULL.b()) {
                null
            } else {
                d0_2.a(query_process_result).f().n()
            }
            }!!
        }
        set(`value`) {
            val obj: r1_2<FactboxContentDbo>? = realmReference
            if (obj == null) {
                field = `value`
            } else {
                val boxedValue: Any? = `value`
                obj.j()
                val key = obj.E("isCommercial").i()
                val metadata = obj.y()
                val primaryKeyProperty = metadata.d()
                val primaryKey = if (primaryKeyProperty != null) t_2.a(primaryKeyProperty.i()) else null
                // The primary key of a managed object can't be changed
                if (primaryKey != null && t_2.c(key, primaryKey)) {
                    val name = metadata.b(primaryKey.g())!!.name
                    throw IllegalArgumentException("Cannot update primary key property '" + obj.u() + "." + name + "'")
                }
                val allocator = l_2()
                if (boxedValue is String) {
                    l1_2.a.y(obj, key, allocator.d(boxedValue))
                } else if (boxedValue is ByteArray) {
                    l1_2.a.y(obj, key, allocator.p(boxedValue))
                } else if (boxedValue is Long) {
                    l1_2.a.y(obj, key, allocator.m(boxedValue))
                } else {
                    l1_2.a.y(obj, key, allocator.h(`value`))
                }
                allocator.c()
            }
        }

    public var sponsorshipName: String? = null
        get() {
            val obj: r1_2<FactboxContentDbo>? = realmReference
            if (obj == null) {
                return field
            }
            return w_2.a.T(io.realm.kotlin.internal.interop.k_2.a, obj.b(), obj.E("sponsorshipName").i()).let { query_process_result -> if (query_process_result.l() == o0_2.RLM_TYPE_NULL.b()) {
                null
            } else {
                d0_2.a(query_process_result).f().j()
            }
            }
        }
        set(`value`) {
            val obj: r1_2<FactboxContentDbo>? = realmReference
            if (obj == null) {
                field = `value`
            } else {
                obj.j()
                val key = obj.E("sponsorshipName").i()
                val metadata = obj.y()
                val primaryKeyProperty = metadata.d()
                val primaryKey = if (primaryKeyProperty != null) t_2.a(primaryKeyProperty.i()) else null
                // The primary key of a managed object can't be changed
                if (primaryKey != null && t_2.c(key, primaryKey)) {
                    val name = metadata.b(primaryKey.g())!!.name
                    throw IllegalArgumentException("Cannot update primary key property '" + obj.u() + "." + name + "'")
                }
                val allocator = l_2()
                if (`value` == null) {
                    l1_2.a.y(obj, key, allocator.i())
                } else {
                    l1_2.a.y(obj, key, allocator.d(`value`))
                }
                allocator.c()
            }
        }

    public var sponsorshipType: String? = null
        get() {
            val obj: r1_2<FactboxContentDbo>? = realmReference
            if (obj == null) {
                return field
            }
            return w_2.a.T(io.realm.kotlin.internal.interop.k_2.a, obj.b(), obj.E("sponsorshipType").i()).let { query_process_result -> if (query_process_result.l() == o0_2.RLM_TYPE_NULL.b()) {
                null
            } else {
                d0_2.a(query_process_result).f().j()
            }
            }
        }
        set(`value`) {
            val obj: r1_2<FactboxContentDbo>? = realmReference
            if (obj == null) {
                field = `value`
            } else {
                obj.j()
                val key = obj.E("sponsorshipType").i()
                val metadata = obj.y()
                val primaryKeyProperty = metadata.d()
                val primaryKey = if (primaryKeyProperty != null) t_2.a(primaryKeyProperty.i()) else null
                // The primary key of a managed object can't be changed
                if (primaryKey != null && t_2.c(key, primaryKey)) {
                    val name = metadata.b(primaryKey.g())!!.name
                    throw IllegalArgumentException("Cannot update primary key property '" + obj.u() + "." + name + "'")
                }
                val allocator = l_2()
                if (`value` == null) {
                    l1_2.a.y(obj, key, allocator.i())
                } else {
                    l1_2.a.y(obj, key, allocator.d(`value`))
                }
                allocator.c()
            }
        }

    public var sponsorshipUrl: String? = null
        get() {
            val obj: r1_2<FactboxContentDbo>? = realmReference
            if (obj == null) {
                return field
            }
            return w_2.a.T(io.realm.kotlin.internal.interop.k_2.a, obj.b(), obj.E("sponsorshipUrl").i()).let { query_process_result -> if (query_process_result.l() == o0_2.RLM_TYPE_NULL.b()) {
                null
            } else {
                d0_2.a(query_process_result).f().j()
            }
            }
        }
        set(`value`) {
            val obj: r1_2<FactboxContentDbo>? = realmReference
            if (obj == null) {
                field = `value`
            } else {
                obj.j()
                val key = obj.E("sponsorshipUrl").i()
                val metadata = obj.y()
                val primaryKeyProperty = metadata.d()
                val primaryKey = if (primaryKeyProperty != null) t_2.a(primaryKeyProperty.i()) else null
                // The primary key of a managed object can't be changed
                if (primaryKey != null && t_2.c(key, primaryKey)) {
                    val name = metadata.b(primaryKey.g())!!.name
                    throw IllegalArgumentException("Cannot update primary key property '" + obj.u() + "." + name + "'")
                }
                val allocator = l_2()
                if (`value` == null) {
                    l1_2.a.y(obj, key, allocator.i())
                } else {
                    l1_2.a.y(obj, key, allocator.d(`value`))
                }
                allocator.c()
            }
        }

    /**
     * this() runs first, so realmReference is still null and each assignment below lands in a
     * backing field. No copy of leadMedia into a realm happens here.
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
     * Only the reference is stored. Once it is non-null the accessors stop reading the backing
     * fields, so values left in them are not read again.
     */
    override fun t(obj: r1_2<*>?) {
        realmReference = obj as r1_2<FactboxContentDbo>?
    }

    override fun w(): r1_2<FactboxContentDbo>? {
        return realmReference
    }

    override fun equals(other: Any?): Boolean {
        return l1_2.a.v(this, other)
    }

    override fun hashCode(): Int {
        return l1_2.a.w(this)
    }

    override fun toString(): String {
        return l1_2.a.x(this)
    }

    public companion object : k1_2 {
        /**
         * Keys must match the names passed to E() in the accessors and the names declared in b().
         * A property renamed in one place but not the others breaks lookup by name.
         */
        @Suppress("UNCHECKED_CAST")
        private val propertyMapper: Map<String, KProperty1<h_2, Any?>> = mapOf("id" to FactboxContentDbo::id, "title" to FactboxContentDbo::title, "body" to FactboxContentDbo::body, "leadMedia" to FactboxContentDbo::leadMedia, "isCommercial" to FactboxContentDbo::isCommercial, "sponsorshipName" to FactboxContentDbo::sponsorshipName, "sponsorshipType" to FactboxContentDbo::sponsorshipType, "sponsorshipUrl" to FactboxContentDbo::sponsorshipUrl, "parent" to FactboxContentDbo::parent) as Map<String, KProperty1<h_2, Any?>>

        private val updatePolicy: c_2 = c_2.STANDARD

        override fun a(): c_2 {
            return updatePolicy
        }

        override fun c(): String {
            return "FactboxContentDbo"
        }

        override fun d(): KClass<FactboxContentDbo> {
            return FactboxContentDbo::class
        }

        override fun e(): Map<String, KProperty1<h_2, Any?>> {
            return propertyMapper
        }

        override fun f(): Any {
            return FactboxContentDbo()
        }

        /**
         * id is the key compared against in every setter, so assigning id on a managed object
         * throws IllegalArgumentException.
         */
        override fun g(): KProperty1<FactboxContentDbo, Any?> {
            return FactboxContentDbo::id
        }

        override fun b(): Any {
            val classDescriptor = io.realm.kotlin.internal.interop.c_2.i.a("FactboxContentDbo", "id", 9L, false, false)
            // The array length must equal the number of entries filled below (0 to 8). Adding a
            // property means growing it and adding an index.
            val properties: Array<s_2?> = arrayOfNulls<s_2>(9)
            // The first boolean flag is true for exactly the Kotlin-nullable properties (title,
            // body, leadMedia and the three sponsorship strings). The second is true only for id,
            // the property returned by g().
            properties[0] = e.a("id", "", u_2.RLM_PROPERTY_TYPE_INT, io.realm.kotlin.internal.interop.f_2.RLM_COLLECTION_TYPE_NONE, null, "", false, true, false, false)
            properties[1] = e.a("title", "", u_2.RLM_PROPERTY_TYPE_STRING, io.realm.kotlin.internal.interop.f_2.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false)
            properties[2] = e.a("body", "", u_2.RLM_PROPERTY_TYPE_STRING, io.realm.kotlin.internal.interop.f_2.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false)
            properties[3] = e.a("leadMedia", "", u_2.RLM_PROPERTY_TYPE_OBJECT, io.realm.kotlin.internal.interop.f_2.RLM_COLLECTION_TYPE_NONE, ImageContentDbo::class, "", true, false, false, false)
            properties[4] = e.a("isCommercial", "", u_2.RLM_PROPERTY_TYPE_BOOL, io.realm.kotlin.internal.interop.f_2.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false)
            properties[5] = e.a("sponsorshipName", "", u_2.RLM_PROPERTY_TYPE_STRING, io.realm.kotlin.internal.interop.f_2.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false)
            properties[6] = e.a("sponsorshipType", "", u_2.RLM_PROPERTY_TYPE_STRING, io.realm.kotlin.internal.interop.f_2.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false)
            properties[7] = e.a("sponsorshipUrl", "", u_2.RLM_PROPERTY_TYPE_STRING, io.realm.kotlin.internal.interop.f_2.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false)
            // The backlink is a list of ContentDbo rows whose "factboxContentDbo" field points
            // here. Renaming that field in ContentDbo requires changing this name too.
            properties[8] = e.a("parent", "", u_2.RLM_PROPERTY_TYPE_LINKING_OBJECTS, io.realm.kotlin.internal.interop.f_2.RLM_COLLECTION_TYPE_LIST, ContentDbo::class, "factboxContentDbo", false, false, false, false)
            return g(classDescriptor, properties.asList())
        }
    }
}
