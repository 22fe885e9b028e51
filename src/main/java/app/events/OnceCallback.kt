package app.events

import app.data.ObservableStateHolder

/** Wraps handler so that it runs for the first event only: it unsubscribes itself, then calls handler. */
class OnceCallback(private val emitter: ObservableStateHolder, private val event: String, @JvmField val handler: Callback) : Callback {
    override fun call(vararg args: Any?) {
        emitter.unsubscribe(event, this)
        handler.call(*args)
    }
}
