package app.observe

/** An observer an ObservableStateHolder keeps in its ListenerHolder. */
interface StateObserver
