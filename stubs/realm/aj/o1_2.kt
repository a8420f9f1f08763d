// Stand-in for the Realm database library: the interface of a generated model class (RealmObjectInternal).
package aj

interface o1_2 {
    /** Hands the object its reference; from then on it reads and writes through the store. */
    fun t(reference: r1_2<*>?)

    /** The reference handed by t(), or null while the object is unmanaged. */
    fun w(): r1_2<*>?
}
