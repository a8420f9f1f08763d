// Stand-in for the Realm database library: the backlinks factory the generated code calls.
package zi

import app.realm.RealmObjectBase
import app.realm.RealmTypedBase
import io.realm.kotlin.ext.BacklinksDelegate
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1

object d_2 {
    fun <T : RealmTypedBase> a(receiver: RealmObjectBase, sourceProperty: KProperty1<T, *>, sourceClass: KClass<T>): BacklinksDelegate<T> =
        BacklinksDelegate(sourceProperty, sourceClass)
}
