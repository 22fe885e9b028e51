package app.functions

/**
 * The result an overlay/bluetooth permission contract hands back: the action to run once the
 * user returns (CallbackDispatcher.onActivityResult invokes it).
 */
typealias ResultCallback = () -> Unit
