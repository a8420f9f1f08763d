package app.realm

/**
 * Base type of the objects that can be stored inside a Realm.
 */
public interface RealmTypedBase : xi.d_2
