/*
 * Supplies a minimum and maximum cache age as Long millisecond values.
 */
package app.content.api

interface CacheTimings {
    val minAgeInMillis: Long
    val maxAgeInMillis: Long
}
