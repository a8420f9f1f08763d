// Stand-in for the Realm database library: list factories and backlinks, over the project's
// app.realm types.
package io.realm.kotlin.ext

import app.realm.LinkFactory
import app.realm.RealmList
import app.realm.RealmObject
import app.realm.RealmObjectBase
import app.realm.RealmTypedBase
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectUtil
import io.realm.kotlin.query.RealmResults
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlin.reflect.KProperty1

/** An unmanaged [RealmList]: a plain list in memory. */
class UnmanagedRealmList<E>(elements: Collection<E>) : ArrayList<E>(elements), RealmList<E>

fun <E> realmListOf(vararg elements: E): RealmList<E> = UnmanagedRealmList(elements.asList())

fun <E> Iterable<E>.toRealmList(): RealmList<E> = UnmanagedRealmList(toList())

inline fun <reified T : RealmTypedBase> RealmObjectBase.backlinks(sourceProperty: KProperty1<T, *>): BacklinksDelegate<T> =
    backlinks(sourceProperty, T::class)

fun <T : RealmTypedBase> RealmObjectBase.backlinks(sourceProperty: KProperty1<T, *>, sourceClass: KClass<T>): BacklinksDelegate<T> =
    BacklinksDelegate(sourceProperty, sourceClass)

/** The [T] objects of the realm whose [sourceProperty] points at the object; none while it is unmanaged. */
class BacklinksDelegate<T : RealmTypedBase>(
    private val sourceProperty: KProperty1<T, *>,
    private val sourceClass: KClass<T>
) : LinkFactory<T> {
    override fun createLink(reference: RealmObject, targetProperty: KProperty<*>): RealmResults<T> {
        val row = if (reference is RealmObjectInternal) reference.getObjectReference() else RealmObjectUtil.held[reference]
        val objects = row?.owner?.rows.orEmpty().mapNotNull { it.instance }.filter { sourceClass.java.isInstance(it) }
        return RealmResults(objects.map { sourceClass.java.cast(it) }.filter { sourceProperty.get(it) == reference })
    }

    operator fun getValue(reference: RealmObject, targetProperty: KProperty<*>): RealmResults<T> =
        createLink(reference, targetProperty)
}
