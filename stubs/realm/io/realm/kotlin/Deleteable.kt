// Stand-in for the Realm database library: the Deleteable marker and the update policy of a copy.
package io.realm.kotlin

interface Deleteable

/**
 * Realm also has ERROR, its default policy, which this stub lacks.
 */
enum class UpdatePolicy { ALL }
