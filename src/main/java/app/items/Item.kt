package app.items

/** An entry of an ObservableStateHolder's value list. */
interface Item {
    fun isEmpty(): Boolean
}
