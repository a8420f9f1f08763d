package app.realm

/**
 * Base type of top-level Realm objects.
 */
public interface RealmObject : RealmObjectBase
