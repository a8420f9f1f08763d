/*
 * post never suspends: with 16 extra slots and DROP_OLDEST, tryEmit always succeeds, and an event
 * posted with no collectors is dropped.
 */
package event

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * App-wide events; only collectors active when an event is posted receive it, and a collector that
 * falls behind loses the oldest ones.
 */
object EventBus {
    private val bus = MutableSharedFlow<AppEvent>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val events: Flow<AppEvent> = bus

    fun post(event: AppEvent) {
        bus.tryEmit(event)
    }
}
