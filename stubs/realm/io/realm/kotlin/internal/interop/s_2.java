// Stand-in for the Realm database library: the schema entry of one property (PropertyInfo).
// Java, because the generated code reads its name both as `name` and as `getName()`; it sits at
// its package path, where the Kotlin compiler looks for Java sources.
package io.realm.kotlin.internal.interop;

public final class s_2 {
    private final String name;
    private final u_2 type;
    private final boolean primaryKey;
    private final long key;

    public s_2(String name, u_2 type, boolean primaryKey, long key) {
        this.name = name;
        this.type = type;
        this.primaryKey = primaryKey;
        this.key = key;
    }

    public String getName() { return name; }

    public u_2 getType() { return type; }

    public boolean isPrimaryKey() { return primaryKey; }

    /** The property key: the property's index in its class schema. */
    public long i() { return key; }

    public s_2 withKey(long key) { return new s_2(name, type, primaryKey, key); }
}
