package app.realm

/**
 * A [MutableMap] keyed by [String].
 */
public interface RealmDictionary<V> : MutableMap<String, V>
