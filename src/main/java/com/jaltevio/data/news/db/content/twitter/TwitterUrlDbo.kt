package com.jaltevio.data.news.db.content.twitter

import aj.k1_2
import aj.l1_2
import aj.o1_2
import aj.r1_2

import io.realm.kotlin.internal.interop.d0_2
import io.realm.kotlin.internal.interop.f_2
import io.realm.kotlin.internal.interop.k_2
import io.realm.kotlin.internal.interop.l_2
import io.realm.kotlin.internal.interop.o0_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.s_2
import io.realm.kotlin.internal.interop.t_2
import io.realm.kotlin.internal.interop.u_2
import io.realm.kotlin.internal.interop.w_2

import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1

import app.realm.RealmEmbeddedObject as c_2
import app.realm.RealmObject as h_2

open class TwitterUrlDbo : c_2, o1_2 {
    private var startBacking: Int? = null
    private var endBacking: Int? = null
    private var urlBacking: String? = null
    private var expandedUrlBacking: String? = null
    private var objectReference: r1_2<TwitterUrlDbo>? = null

    companion object : k1_2 {
        private val modelClass: KClass<TwitterUrlDbo>
            get() = TwitterUrlDbo::class

        /**
         * EMBEDDED is what a() reports as this class's object type.
         */
        private val objectType: mj.c_2
            get() = mj.c_2.EMBEDDED

        private val modelName: String
            get() = "TwitterUrlDbo"

        private var mediator: KMutableProperty1<TwitterUrlDbo, Any?>? = null

        override fun a(): mj.c_2 {
            return this.objectType
        }

        // Builds the embedded class schema: class info plus one entry per stored property.
        override fun b(): Any {
            // The 4L matches the four entries built below and the array size. Adding or removing a
            // property means changing both.
            val classInfo = io.realm.kotlin.internal.interop.c_2.i.a(
                this.modelName,
                null,
                4L,
                true,
                false
            )
            val properties = arrayOfNulls<s_2>(4)
            properties[0] = gj.e.a(
                "start",
                "",
                u_2.RLM_PROPERTY_TYPE_INT,
                f_2.RLM_COLLECTION_TYPE_NONE,
                null,
                "",
                false,
                false,
                false,
                false
            )
            properties[1] = gj.e.a(
                "end",
                "",
                u_2.RLM_PROPERTY_TYPE_INT,
                f_2.RLM_COLLECTION_TYPE_NONE,
                null,
                "",
                false,
                false,
                false,
                false
            )
            // The seventh argument is true only for url and expandedUrl, the two String?
            // properties. start and end are non-null Int and pass false.
            properties[2] = gj.e.a(
                "url",
                "",
                u_2.RLM_PROPERTY_TYPE_STRING,
                f_2.RLM_COLLECTION_TYPE_NONE,
                null,
                "",
                true,
                false,
                false,
                false
            )
            properties[3] = gj.e.a(
                "expandedUrl",
                "",
                u_2.RLM_PROPERTY_TYPE_STRING,
                f_2.RLM_COLLECTION_TYPE_NONE,
                null,
                "",
                true,
                false,
                false,
                false
            )
            return gj.g(classInfo, listOf(*properties))
        }

        override fun c(): String {
            return this.modelName
        }

        override fun d(): KClass<TwitterUrlDbo> {
            return this.modelClass
        }

        @Suppress("UNCHECKED_CAST")
        override fun e(): Map<String, KMutableProperty1<h_2, Any?>> {
            // Keys must match the property names given to gj.e.a in b(). Each entry maps one to
            // its Kotlin accessor.
            return mapOf(
                "start" to TwitterUrlDbo::start as KMutableProperty1<h_2, Any?>,
                "end" to TwitterUrlDbo::end as KMutableProperty1<h_2, Any?>,
                "url" to TwitterUrlDbo::url as KMutableProperty1<h_2, Any?>,
                "expandedUrl" to TwitterUrlDbo::expandedUrl as KMutableProperty1<h_2, Any?>
            )
        }

        override fun f(): Any {
            return TwitterUrlDbo()
        }

        /**
         * mediator is private to this companion and never assigned here, so this always returns
         * null.
         */
        override fun g(): KMutableProperty1<TwitterUrlDbo, Any?>? {
            return this.mediator
        }
    }

    // Unmanaged objects use the backing fields; managed ones read through the Realm reference.
    var start: Int
        get() {
            val reference = this.objectReference
            if (reference == null) {
                val backing = this.startBacking
                // An unmanaged object whose start was never set reads as 0, not null.
                return if (backing != null) backing else 0
            } else {
                val allocator = k_2.a
                val rawValue = w_2.a.T(allocator, reference.b(), reference.E("start").i())
                val value: realm_value_t? = if (rawValue.l() == o0_2.RLM_TYPE_NULL.b()) null else rawValue
                val longValue: Long? = if (value != null) d0_2.a(value).f().g() else null
                // A stored null makes longValue null and the !! throw a NullPointerException.
                // toInt keeps only the low 32 bits, so a stored 4294967301 (2^32 + 5) reads back
                // as 5.
                return longValue!!.toInt()
            }
        }
        set(value) {
            val reference = this.objectReference
            if (reference == null) {
                this.startBacking = value
            } else {
                val helper = l1_2.a
                // Int widens to Long without loss. Only the getter's toInt can change a value.
                val longValue = value.toLong()
                reference.j()
                val key = reference.E("start").i()
                val metadata = reference.y()
                val primaryKeyProperty = metadata.d()
                val primaryKey: t_2? = if (primaryKeyProperty != null) t_2.a(primaryKeyProperty.i()) else null
                // The primary key check runs before any write, so a rejected update leaves the
                // stored value unchanged.
                if (primaryKey != null && t_2.c(key, primaryKey)) {
                    val name = metadata.b(primaryKey.g())!!.getName()
                    throw IllegalArgumentException(
                        "Cannot update primary key property '" + reference.u() + "." + name + "'"
                    )
                }

                val allocator = l_2()
                helper.y(reference, key, allocator.m(longValue))
                allocator.c()
            }
        }

    var end: Int
        get() {
            val reference = this.objectReference
            if (reference == null) {
                val backing = this.endBacking
                // As with start, an unset unmanaged end reads as 0.
                return if (backing != null) backing else 0
            } else {
                val allocator = k_2.a
                val rawValue = w_2.a.T(allocator, reference.b(), reference.E("end").i())
                val value: realm_value_t? = if (rawValue.l() == o0_2.RLM_TYPE_NULL.b()) null else rawValue
                val longValue: Long? = if (value != null) d0_2.a(value).f().g() else null
                // Same null and truncation rules as start: a stored null throws, and out-of-range
                // longs lose their high bits.
                return longValue!!.toInt()
            }
        }
        set(value) {
            val reference = this.objectReference
            if (reference == null) {
                this.endBacking = value
            } else {
                val helper = l1_2.a
                val longValue = value.toLong()
                reference.j()
                val key = reference.E("end").i()
                val metadata = reference.y()
                val primaryKeyProperty = metadata.d()
                val primaryKey: t_2? = if (primaryKeyProperty != null) t_2.a(primaryKeyProperty.i()) else null
                if (primaryKey != null && t_2.c(key, primaryKey)) {
                    val name = metadata.b(primaryKey.g())!!.getName()
                    throw IllegalArgumentException(
                        "Cannot update primary key property '" + reference.u() + "." + name + "'"
                    )
                }

                val allocator = l_2()
                helper.y(reference, key, allocator.m(longValue))
                allocator.c()
            }
        }

    var url: String?
        get() {
            val reference = this.objectReference
            return if (reference == null) {
                this.urlBacking
            } else {
                val allocator = k_2.a
                val rawValue = w_2.a.T(allocator, reference.b(), reference.E("url").i())
                val value: realm_value_t? = if (rawValue.l() == o0_2.RLM_TYPE_NULL.b()) null else rawValue
                if (value != null) d0_2.a(value).f().j() else null
            }
        }
        set(value) {
            val reference = this.objectReference
            if (reference == null) {
                this.urlBacking = value
            } else {
                val helper = l1_2.a
                reference.j()
                val key = reference.E("url").i()
                val metadata = reference.y()
                val primaryKeyProperty = metadata.d()
                val primaryKey: t_2? = if (primaryKeyProperty != null) t_2.a(primaryKeyProperty.i()) else null
                if (primaryKey != null && t_2.c(key, primaryKey)) {
                    val name = metadata.b(primaryKey.g())!!.getName()
                    throw IllegalArgumentException(
                        "Cannot update primary key property '" + reference.u() + "." + name + "'"
                    )
                }

                val allocator = l_2()
                // Null is written through allocator.i() and never passed to allocator.d, which
                // gets only non-null strings.
                if (value == null) {
                    helper.y(reference, key, allocator.i())
                } else {
                    helper.y(reference, key, allocator.d(value))
                }
                allocator.c()
            }
        }

    var expandedUrl: String?
        get() {
            val reference = this.objectReference
            return if (reference == null) {
                this.expandedUrlBacking
            } else {
                val allocator = k_2.a
                val rawValue = w_2.a.T(allocator, reference.b(), reference.E("expandedUrl").i())
                val value: realm_value_t? = if (rawValue.l() == o0_2.RLM_TYPE_NULL.b()) null else rawValue
                if (value != null) d0_2.a(value).f().j() else null
            }
        }
        set(value) {
            val reference = this.objectReference
            if (reference == null) {
                this.expandedUrlBacking = value
            } else {
                val helper = l1_2.a
                reference.j()
                val key = reference.E("expandedUrl").i()
                val metadata = reference.y()
                val primaryKeyProperty = metadata.d()
                val primaryKey: t_2? = if (primaryKeyProperty != null) t_2.a(primaryKeyProperty.i()) else null
                if (primaryKey != null && t_2.c(key, primaryKey)) {
                    val name = metadata.b(primaryKey.g())!!.getName()
                    throw IllegalArgumentException(
                        "Cannot update primary key property '" + reference.u() + "." + name + "'"
                    )
                }

                val allocator = l_2()
                // Same null split as url: allocator.i() for null, allocator.d for a string.
                if (value == null) {
                    helper.y(reference, key, allocator.i())
                } else {
                    helper.y(reference, key, allocator.d(value))
                }
                allocator.c()
            }
        }


    /**
     * equals, hashCode and toString all go through l1_2.a. Keep them in step so equal objects
     * share a hash code.
     */
    override fun equals(other: Any?): Boolean {
        return l1_2.a.v(this, other)
    }

    override fun hashCode(): Int {
        return l1_2.a.w(this)
    }

    /**
     * After this call every getter and setter takes the reference path. Values already in the
     * backing fields are not copied by this class, so later reads no longer see them.
     */
    override fun t(reference: r1_2<*>?) {
        this.objectReference = reference as r1_2<TwitterUrlDbo>?
    }

    override fun toString(): String {
        return l1_2.a.x(this)
    }

    override fun w(): r1_2<TwitterUrlDbo>? {
        return this.objectReference
    }
}
