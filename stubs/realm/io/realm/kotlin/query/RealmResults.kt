// Stand-in for the Realm database library: the result list of a query or backlink.
package io.realm.kotlin.query

/**
 * The stub gives a fixed list, while Realm's results are live and follow later writes.
 */
class RealmResults<T>(items: List<T>) : List<T> by items
