// Stand-in for the Realm database library: the interop layer the generated model code calls
// (values, allocator, property keys, schema enums), over the in-memory rows of aj.r1_2.
package io.realm.kotlin.internal.interop

import aj.r1_2

/** One stored or transported value: its [o0_2] code and the value itself. */
class realm_value_t(private val type: Int, internal val value: Any?) {
    fun l(): Int = type

    fun g(): Long = value as Long

    fun j(): String = value as String

    fun n(): Boolean = value as Boolean
}

/** Value types. */
enum class o0_2(private val code: Int) {
    RLM_TYPE_NULL(0), RLM_TYPE_INT(1), RLM_TYPE_BOOL(2), RLM_TYPE_STRING(3), RLM_TYPE_BINARY(4), RLM_TYPE_LINK(5);

    fun b(): Int = code
}

/** A read value, as handed to the typed getters. */
class d0_2 private constructor(private val value: realm_value_t) {
    fun f(): realm_value_t = value

    companion object {
        fun a(value: realm_value_t): d0_2 = d0_2(value)
    }
}

/** Builds the values a setter writes; nothing needs freeing in memory. */
class l_2 {
    fun d(value: String) = realm_value_t(o0_2.RLM_TYPE_STRING.b(), value)

    fun p(value: ByteArray) = realm_value_t(o0_2.RLM_TYPE_BINARY.b(), value)

    fun m(value: Long) = realm_value_t(o0_2.RLM_TYPE_INT.b(), value)

    fun h(value: Boolean) = realm_value_t(o0_2.RLM_TYPE_BOOL.b(), value)

    fun i() = realm_value_t(o0_2.RLM_TYPE_NULL.b(), null)

    fun l(target: r1_2<*>?) = if (target == null) i() else realm_value_t(o0_2.RLM_TYPE_LINK.b(), target)

    fun c() {}
}

/** The shared allocator for reads. */
class k_2 private constructor() {
    companion object {
        val a = k_2()
    }
}

/** Reads a property of a row; an unset property reads as null. */
class w_2 private constructor() {
    fun T(allocator: k_2, row: Map<Long, realm_value_t>, key: Long): realm_value_t = row[key] ?: l_2().i()

    companion object {
        val a = w_2()
    }
}

/** A property key (boxed). */
class t_2 private constructor(private val key: Long) {
    fun g(): Long = key

    companion object {
        fun a(key: Long): t_2 = t_2(key)

        fun c(key: Long, other: t_2): Boolean = key == other.key
    }
}

/** Reads the target of a link value. */
object x_2 {
    fun a(value: realm_value_t): r1_2<*> = value.value as r1_2<*>
}

/** Property types. */
enum class u_2 { RLM_PROPERTY_TYPE_INT, RLM_PROPERTY_TYPE_BOOL, RLM_PROPERTY_TYPE_STRING, RLM_PROPERTY_TYPE_OBJECT, RLM_PROPERTY_TYPE_LINKING_OBJECTS }

/** Collection types. */
enum class f_2 { RLM_COLLECTION_TYPE_NONE, RLM_COLLECTION_TYPE_LIST }

/** The class part of a schema. */
class c_2 private constructor(val name: String) {
    companion object i {
        fun a(name: String, primaryKey: String?, numProperties: Long, isEmbedded: Boolean, isAsymmetric: Boolean): c_2 = c_2(name)
    }
}
