package app.realm

import io.realm.kotlin.query.RealmResults
import kotlin.reflect.KProperty

/**
 * Gives the [RealmResults] of [T] that belong to a [reference] object through its [targetProperty].
 */
public interface LinkFactory<T : RealmTypedBase> {
    /**
     * The property's type argument is a wildcard, so any KProperty is accepted.
     */
    public fun createLink(reference: RealmObject, targetProperty: KProperty<*>): RealmResults<T>
}
