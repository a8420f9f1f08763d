// Stand-in for the Realm database library: the schema entry of one property.
// Java, because the generated code reads its name both as `name` and as `getName()`; it sits at
// its package path, where the Kotlin compiler looks for Java sources.
package io.realm.kotlin.internal.interop;

/**
 * The stub keeps only the name, type, primary-key flag and key of Realm's fuller property entry.
 */
public final class PropertyInfo {
    private final String name;
    private final PropertyType type;
    private final boolean primaryKey;
    private final long key;

    public PropertyInfo(String name, PropertyType type, boolean primaryKey, long key) {
        this.name = name;
        this.type = type;
        this.primaryKey = primaryKey;
        this.key = key;
    }

    public String getName() { return name; }

    public PropertyType getType() { return type; }

    public boolean isPrimaryKey() { return primaryKey; }

    /** The property key: the property's index in its class schema. */
    public long getKey() { return key; }

    public PropertyInfo withKey(long key) { return new PropertyInfo(name, type, primaryKey, key); }
}
