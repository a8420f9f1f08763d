// Stand-in for the Realm database library: the interface of a generated model class.
package io.realm.kotlin.internal

interface RealmObjectInternal {
    /** Hands the object its reference; from then on it reads and writes through the store. */
    fun setObjectReference(reference: RealmObjectReference<*>?)

    /** The reference handed by setObjectReference(), or null while the object is unmanaged. */
    fun getObjectReference(): RealmObjectReference<*>?
}
