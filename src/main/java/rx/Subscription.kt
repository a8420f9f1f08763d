/*
 * A fun interface, so a lambda such as EventSubject's observer removal can be returned as the
 * handle.
 */
package rx

fun interface Subscription {
    fun unsubscribe()
}
