// Stand-in for the Realm database library: the kind of a model class.
package io.realm.kotlin.schema

/**
 * Realm also has ASYMMETRIC, which this stub lacks.
 */
enum class RealmClassKind { STANDARD, EMBEDDED }
