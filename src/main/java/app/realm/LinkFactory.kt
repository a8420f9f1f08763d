package app.realm

import kotlin.reflect.KProperty as m_2
import io.realm.kotlin.query.RealmResults as d_2

/**
 * Gives the [d_2] of [T] that belong to a [reference] object through its [targetProperty].
 */
public interface LinkFactory<T : RealmTypedBase> {
    /**
     * The property's type argument is a wildcard, so any m_2 is accepted.
     */
    public fun createLink(reference: RealmObject, targetProperty: m_2<*>): d_2<T>
}
