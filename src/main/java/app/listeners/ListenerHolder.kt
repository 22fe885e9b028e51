package app.listeners

import app.observe.StateObserver
import java.util.concurrent.CopyOnWriteArrayList

/** The observers of an ObservableStateHolder; safe to add to while it is being iterated. */
class ListenerHolder : CopyOnWriteArrayList<StateObserver>()
