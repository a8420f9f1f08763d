package event

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * App-wide events; only collectors active when an event is posted receive it.
 */
object EventBus {
    private val bus = MutableSharedFlow<AppEvent>(extraBufferCapacity = 16)

    val events: Flow<AppEvent> = bus

    fun post(event: AppEvent) {
        bus.tryEmit(event)
    }
}
