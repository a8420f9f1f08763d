package app.realm

import io.realm.kotlin.Deleteable

/**
 * A [MutableList] stored in Realm.
 */
public interface RealmList<E> : MutableList<E>, Deleteable
