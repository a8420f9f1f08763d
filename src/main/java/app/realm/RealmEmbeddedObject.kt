package app.realm

/**
 * Base type of embedded Realm objects.
 */
public interface RealmEmbeddedObject : RealmObjectBase
