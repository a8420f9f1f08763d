/*
 * onNext delivers to the current observers, and subscribe returns a Subscription that removes that
 * one observer.
 */
package subject

import rx.EventObserver
import rx.Subscription

/**
 * Hands each event to the observers subscribed at that moment.
 */
class EventSubject<T> {
    /**
     * A copy-on-write list lets an observer unsubscribe during onNext, because the loop iterates
     * over a snapshot.
     */
    private val observers = java.util.concurrent.CopyOnWriteArrayList<EventObserver<T>>()

    fun onNext(value: T) {
        observers.forEach { it.onNext(value) }
    }

    fun subscribe(observer: EventObserver<T>): Subscription {
        observers += observer
        return Subscription { observers -= observer }
    }
}

fun <T> createEventSubject(): EventSubject<T> = EventSubject()
