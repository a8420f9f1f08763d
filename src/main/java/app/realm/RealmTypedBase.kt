package app.realm

import io.realm.kotlin.Deleteable

/**
 * Base type of the objects that can be stored inside a Realm.
 */
public interface RealmTypedBase : Deleteable
