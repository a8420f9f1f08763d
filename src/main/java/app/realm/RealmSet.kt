package app.realm

import io.realm.kotlin.Deleteable

/**
 * A [MutableSet] stored in Realm.
 */
public interface RealmSet<E> : MutableSet<E>, Deleteable
