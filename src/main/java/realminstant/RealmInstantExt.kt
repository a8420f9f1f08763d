package realminstant

import io.realm.kotlin.types.RealmInstant
import java.util.Date

/**
 * The same moment as date, to the millisecond.
 */
fun RealmInstant.Companion.fromDate(date: Date): RealmInstant =
    RealmInstant.from(Math.floorDiv(date.time, 1000L), (Math.floorMod(date.time, 1000L) * 1_000_000).toInt())
