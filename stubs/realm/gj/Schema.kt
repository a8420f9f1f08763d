// Stand-in for the Realm database library: builds the class schema that a generated model's
// companion returns from b(); the rows of that class read it as their metadata.
package gj

import io.realm.kotlin.internal.interop.c_2
import io.realm.kotlin.internal.interop.f_2
import io.realm.kotlin.internal.interop.s_2
import io.realm.kotlin.internal.interop.u_2
import kotlin.reflect.KClass

/** Builds one property entry; its key is given by [g]. */
object e {
    fun a(
        name: String,
        publicName: String,
        type: u_2,
        collectionType: f_2,
        linkTarget: KClass<*>?,
        linkOriginPropertyName: String,
        isNullable: Boolean,
        isPrimaryKey: Boolean,
        isIndexed: Boolean,
        isFullTextIndexed: Boolean
    ): s_2 = s_2(name, type, isPrimaryKey, -1)
}

/** A class schema; each property's key is its index. */
class g(val classInfo: c_2, properties: List<s_2?>) {
    val properties: List<s_2> = properties.mapIndexed { index, property -> property!!.withKey(index.toLong()) }

    /** The primary key property, if the class has one. */
    fun d(): s_2? = properties.firstOrNull { it.isPrimaryKey }

    fun b(key: Long): s_2? = properties.getOrNull(key.toInt())

    fun property(name: String): s_2 = properties.first { it.name == name }
}
