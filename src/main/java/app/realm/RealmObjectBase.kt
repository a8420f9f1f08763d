/*
 * Shared supertype of RealmEmbeddedObject and RealmObject under RealmTypedBase.
 */
package app.realm

public interface RealmObjectBase : RealmTypedBase
