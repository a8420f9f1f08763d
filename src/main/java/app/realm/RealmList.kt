package app.realm

/**
 * A [MutableList] stored in Realm.
 */
public interface RealmList<E> : MutableList<E>, xi.d_2
