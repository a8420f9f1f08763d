// Stand-in for the Realm database library: the object internals the generated model code calls
// (reference, helper, companion, link and copy helpers) over the in-memory rows of io.realm.kotlin.Realm.
package aj

import app.realm.RealmObject
import app.realm.RealmObjectBase
import io.realm.kotlin.Realm
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.s_2
import java.util.IdentityHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1

/** The reference of a managed object: its row in [owner] and its class schema. */
class r1_2<T> internal constructor(private val owner: Realm, private val metadata: gj.g) {
    private val row = HashMap<Long, realm_value_t>()

    /** The object this row belongs to: the managed copy, or a model held as it is. */
    internal var instance: Any? = null

    fun b(): MutableMap<Long, realm_value_t> = row

    fun E(name: String): s_2 = metadata.property(name)

    /** An in-memory row stays valid. */
    fun j() {}

    fun y(): gj.g = metadata

    fun u(): String = metadata.classInfo.name

    fun x(): Realm = owner

    fun z(): Realm = owner
}

/** What the companion of a generated model class offers. */
interface k1_2 {
    fun a(): mj.c_2

    /** The class schema, a [gj.g]. */
    fun b(): Any

    fun c(): String

    fun d(): KClass<*>

    fun e(): Map<String, KProperty1<RealmObject, Any?>>

    /** A new unmanaged instance. */
    fun f(): Any

    fun g(): KProperty1<*, Any?>?
}

/** Writes, equality, hash and text of generated model objects. */
class l1_2 private constructor() {
    fun y(reference: r1_2<*>, key: Long, value: realm_value_t) {
        reference.b()[key] = value
    }

    /** Unmanaged objects are equal only to themselves; managed ones when they share a row. */
    fun v(obj: Any, other: Any?): Boolean =
        obj === other || (other is o1_2 && (obj as o1_2).w() != null && obj.w() === other.w())

    fun w(obj: Any): Int = (obj as o1_2).w()?.hashCode() ?: System.identityHashCode(obj)

    fun x(obj: Any): String = (obj as o1_2).w()?.let { "${it.u()}{managed}" } ?: "${obj.javaClass.simpleName}{unmanaged}"

    companion object {
        val a = l1_2()
    }
}

/** Finds objects behind links and references. */
object t1_2 {
    /** Models without generated accessors (no [o1_2]) that a realm holds as they are. */
    internal val held = IdentityHashMap<Any, r1_2<*>>()

    fun g(link: r1_2<*>, clazz: KClass<*>, mediator: Realm, owner: Realm): Any? = link.instance

    fun c(obj: RealmObjectBase): r1_2<*>? = if (obj is o1_2) obj.w() else held[obj]
}

/** Copies an unmanaged link target into the realm. */
object a2_2 {
    @Suppress("UNCHECKED_CAST")
    fun <T : RealmObjectBase> a(realm: Realm, ownerRealm: Realm, value: T, updatePolicy: xi.m_2, cache: MutableMap<RealmObjectBase, RealmObjectBase>): T =
        cache.getOrPut(value) { realm.copyToRealm(value) } as T
}
