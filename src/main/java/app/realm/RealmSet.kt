package app.realm

/**
 * A [MutableSet] stored in Realm.
 */
public interface RealmSet<E> : MutableSet<E>, xi.d_2
