// Stand-in for the Realm database library: an in-memory realm. copyToRealm gives a generated
// model class (RealmObjectInternal) a managed copy whose accessors go through its row here; a model
// without generated accessors is held as it is.
package io.realm.kotlin

import app.realm.RealmObjectBase
import io.realm.kotlin.internal.RealmObjectCompanion
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmObjectUtil
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.schema.RealmClassImpl
import kotlin.reflect.KProperty1

class Realm {
    internal val rows = mutableListOf<RealmObjectReference<*>>()

    /** The live realm that owns this one's objects: itself. */
    fun asValidLiveRealmReference(): Realm = this

    /**
     * Here it is called on the realm itself with no write transaction, and nothing checks primary
     * keys; in Realm, copyToRealm belongs to the MutableRealm of a write block and throws on a
     * duplicate primary key.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> copyToRealm(instance: T): T {
        if (instance !is RealmObjectInternal) {
            RealmObjectUtil.held.getOrPut(instance) {
                row(RealmClassImpl(ClassInfo.create(instance.javaClass.simpleName, null, 0, false, false), emptyList()), instance)
            }
            return instance
        }
        instance.getObjectReference()?.let { return it.instance as T }
        val companion = instance.javaClass.getField("Companion").get(null) as RealmObjectCompanion
        val metadata = companion.schema() as RealmClassImpl
        val copy = row(metadata, companion.newInstance())
        val allocator = JvmMemTrackingAllocator()
        for (property in metadata.properties) {
            if (property.type == PropertyType.RLM_PROPERTY_TYPE_LINKING_OBJECTS) continue
            copy.objectPointer[property.key] = when (val value = (companion.fields()[property.name] as KProperty1<Any, Any?>).get(instance)) {
                null -> allocator.nullTransport()
                is String -> allocator.stringTransport(value)
                is Boolean -> allocator.booleanTransport(value)
                is Number -> allocator.longTransport(value.toLong())
                else -> allocator.realmObjectTransport(RealmObjectUtil.realmObjectReference(copyToRealm(value) as RealmObjectBase))
            }
        }
        (copy.instance as RealmObjectInternal).setObjectReference(copy)
        return copy.instance as T
    }

    private fun row(metadata: RealmClassImpl, instance: Any): RealmObjectReference<Any> =
        RealmObjectReference<Any>(this, metadata).also { it.instance = instance; rows += it }
}
