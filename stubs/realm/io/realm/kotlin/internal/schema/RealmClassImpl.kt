// Stand-in for the Realm database library: builds the class schema that a generated model's
// companion returns from schema(); the rows of that class read it as their metadata.
package io.realm.kotlin.internal.schema

import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.PropertyInfo
import io.realm.kotlin.internal.interop.PropertyType
import kotlin.reflect.KClass

/** Builds one property entry; its key is given by [RealmClassImpl]. */
fun createPropertyInfo(
    name: String,
    publicName: String,
    type: PropertyType,
    collectionType: CollectionType,
    linkTarget: KClass<*>?,
    linkOriginPropertyName: String,
    isNullable: Boolean,
    isPrimaryKey: Boolean,
    isIndexed: Boolean,
    isFullTextIndexed: Boolean
): PropertyInfo = PropertyInfo(name, type, isPrimaryKey, -1)

/** A class schema; each property's key is its index. */
class RealmClassImpl(val classInfo: ClassInfo, properties: List<PropertyInfo?>) {
    val properties: List<PropertyInfo> = properties.mapIndexed { index, property -> property!!.withKey(index.toLong()) }

    /** The primary key property, if the class has one. */
    val primaryKeyProperty: PropertyInfo? get() = properties.firstOrNull { it.isPrimaryKey }

    operator fun get(key: Long): PropertyInfo? = properties.getOrNull(key.toInt())

    fun getOrThrow(name: String): PropertyInfo = properties.first { it.name == name }
}
