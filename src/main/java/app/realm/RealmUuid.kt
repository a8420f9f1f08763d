package app.realm

/**
 * A UUID value that can be stored in Realm.
 */
public interface RealmUuid {
    /**
     * Returns this UUID's raw bytes; their count is left to the implementation.
     */
    public fun toByteArray(): ByteArray
}
