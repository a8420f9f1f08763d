/*
 * A single-method callback, so a lambda can act as an observer for EventSubject and EventSource.
 */
package rx

fun interface EventObserver<T> {
    fun onNext(value: T)
}
