/*
 * A stream of events of type E; the Subscription it returns is how an observer unsubscribes.
 */
package mvi

import rx.EventObserver
import rx.Subscription

interface EventSource<E> {
    fun observeEvents(observer: EventObserver<E>): Subscription
}
