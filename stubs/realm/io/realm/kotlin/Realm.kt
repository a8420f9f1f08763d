// Stand-in for the Realm database library: an in-memory realm. copyToRealm gives a generated
// model class (aj.o1_2) a managed copy whose accessors go through its row here; a model without
// generated accessors is held as it is.
package io.realm.kotlin

import aj.k1_2
import aj.o1_2
import aj.r1_2
import aj.t1_2
import app.realm.RealmObjectBase
import io.realm.kotlin.internal.interop.c_2
import io.realm.kotlin.internal.interop.l_2
import io.realm.kotlin.internal.interop.u_2
import kotlin.reflect.KProperty1

class Realm {
    internal val rows = mutableListOf<r1_2<*>>()

    /** The realm that owns this one's objects: itself. */
    fun p(): Realm = this

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> copyToRealm(instance: T): T {
        if (instance !is o1_2) {
            t1_2.held.getOrPut(instance) { row(gj.g(c_2.i.a(instance.javaClass.simpleName, null, 0, false, false), emptyList()), instance) }
            return instance
        }
        instance.w()?.let { return it.instance as T }
        val companion = instance.javaClass.getField("Companion").get(null) as k1_2
        val metadata = companion.b() as gj.g
        val copy = row(metadata, companion.f())
        val allocator = l_2()
        for (property in metadata.properties) {
            if (property.type == u_2.RLM_PROPERTY_TYPE_LINKING_OBJECTS) continue
            copy.b()[property.i()] = when (val value = (companion.e()[property.name] as KProperty1<Any, Any?>).get(instance)) {
                null -> allocator.i()
                is String -> allocator.d(value)
                is Boolean -> allocator.h(value)
                is Number -> allocator.m(value.toLong())
                else -> allocator.l(t1_2.c(copyToRealm(value) as RealmObjectBase))
            }
        }
        (copy.instance as o1_2).t(copy)
        return copy.instance as T
    }

    private fun row(metadata: gj.g, instance: Any): r1_2<Any> =
        r1_2<Any>(this, metadata).also { it.instance = instance; rows += it }
}
