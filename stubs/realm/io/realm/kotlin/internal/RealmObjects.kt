// Stand-in for the Realm database library: the object internals the generated model code calls
// (reference, helper, companion, link and copy helpers) over the in-memory rows of io.realm.kotlin.Realm.
package io.realm.kotlin.internal

import app.realm.RealmObject
import app.realm.RealmObjectBase
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.interop.PropertyInfo
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.schema.RealmClassKind
import java.util.IdentityHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1

/** The reference of a managed object: its row in [owner] and its class schema. */
class RealmObjectReference<T> internal constructor(val owner: Realm, val metadata: RealmClassImpl) {
    /** The row's values by property key. */
    val objectPointer = HashMap<Long, realm_value_t>()

    /** The object this row belongs to: the managed copy, or a model held as it is. */
    internal var instance: Any? = null

    /** The realm that builds this row's objects: its owner. */
    val mediator: Realm get() = owner

    val className: String get() = metadata.classInfo.name

    fun propertyInfoOrThrow(name: String): PropertyInfo = metadata.getOrThrow(name)

    /** An in-memory row stays valid. */
    fun checkValid() {}
}

/** What the companion of a generated model class offers. */
interface RealmObjectCompanion {
    fun classKind(): RealmClassKind

    /** The class schema, a [RealmClassImpl]. */
    fun schema(): Any

    fun className(): String

    fun clazz(): KClass<*>

    fun fields(): Map<String, KProperty1<RealmObject, Any?>>

    /** A new unmanaged instance. */
    fun newInstance(): Any

    fun primaryKey(): KProperty1<*, Any?>?
}

/** Writes, equality, hash and text of generated model objects. */
object RealmObjectHelper {
    fun setValueTransportByKey(reference: RealmObjectReference<*>, key: Long, value: realm_value_t) {
        reference.objectPointer[key] = value
    }

    /** Unmanaged objects are equal only to themselves; managed ones when they share a row. */
    fun realmEquals(obj: Any, other: Any?): Boolean =
        obj === other || (other is RealmObjectInternal && (obj as RealmObjectInternal).getObjectReference() != null &&
            obj.getObjectReference() === other.getObjectReference())

    fun realmHashCode(obj: Any): Int = (obj as RealmObjectInternal).getObjectReference()?.hashCode() ?: System.identityHashCode(obj)

    fun realmToString(obj: Any): String =
        (obj as RealmObjectInternal).getObjectReference()?.let { "${it.className}{managed}" } ?: "${obj.javaClass.simpleName}{unmanaged}"
}

/** Finds objects behind links and references. */
object RealmObjectUtil {
    /** Models without generated accessors (no [RealmObjectInternal]) that a realm holds as they are. */
    internal val held = IdentityHashMap<Any, RealmObjectReference<*>>()

    /**
     * The stub ignores clazz, mediator and owner and gives back the one stored instance on every
     * read, while Realm builds a new managed object from the link.
     */
    fun toRealmObject(link: RealmObjectReference<*>, clazz: KClass<*>, mediator: Realm, owner: Realm): Any? = link.instance

    fun realmObjectReference(obj: RealmObjectBase): RealmObjectReference<*>? =
        if (obj is RealmObjectInternal) obj.getObjectReference() else held[obj]
}

/** Copies an unmanaged link target into the realm. */
object RealmUtils {
    /**
     * The stub ignores updatePolicy, so an object whose primary key is already in the realm gets
     * another row here, while UpdatePolicy.ALL in Realm updates the existing object.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : RealmObjectBase> copyToRealm(realm: Realm, ownerRealm: Realm, value: T, updatePolicy: UpdatePolicy, cache: MutableMap<RealmObjectBase, RealmObjectBase>): T =
        cache.getOrPut(value) { realm.copyToRealm(value) } as T
}
