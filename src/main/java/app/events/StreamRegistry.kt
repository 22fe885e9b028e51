package app.events

/**
 * Registry of the widget refresh actions the debug menu triggers: each action is registered before
 * the debug menu sends the widget's update broadcast, and stays registered in the order it came.
 */
class StreamRegistry private constructor() {

    private val actions = mutableListOf<() -> Any?>()

    fun register(action: () -> Any?) {
        actions.add(action)
    }

    companion object {
        private val instance = StreamRegistry()

        @JvmStatic
        fun getInstance(): StreamRegistry = instance
    }
}
