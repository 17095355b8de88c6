package app.launcher

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Account events that deep links bring (an order synced, a sign-in done) for whoever listens. */
class EventBus {
    /**
     * With no replay, a subscriber sees only the events posted after it starts collecting.
     */
    private val flow = MutableSharedFlow<String>(extraBufferCapacity = 16)
    val events: SharedFlow<String> get() = flow

    fun post(event: String) {
        // Never suspends. With no subscriber the event is dropped; once 16 events wait unread, it
        // returns false and the event is lost.
        flow.tryEmit(event)
    }
}
