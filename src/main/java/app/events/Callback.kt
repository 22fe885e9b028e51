package app.events

/** A handler an ObservableStateHolder calls with the arguments of the event it subscribed to. */
fun interface Callback {
    fun call(vararg args: Any?)
}
