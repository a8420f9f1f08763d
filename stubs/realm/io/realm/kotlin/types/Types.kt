// Stand-in for the Realm database library: RealmInstant and the embedded object base type.
package io.realm.kotlin.types

import app.realm.RealmEmbeddedObject

interface EmbeddedRealmObject : RealmEmbeddedObject

/** A point in time as seconds since the epoch plus 0..999,999,999 nanoseconds. */
data class RealmInstant(val epochSeconds: Long, val nanosecondsOfSecond: Int) {
    /**
     * Unlike Realm's RealmInstant, this one is not Comparable and has no now(), MIN or MAX.
     */
    companion object {
        fun from(epochSeconds: Long, nanosecondAdjustment: Int): RealmInstant = RealmInstant(
            epochSeconds + Math.floorDiv(nanosecondAdjustment, 1_000_000_000),
            Math.floorMod(nanosecondAdjustment, 1_000_000_000)
        )
    }
}
