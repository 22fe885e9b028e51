package app.bootstrap

/** LanviNoRepository's name for the merged callback (DelegatingAdapter kind 27 casts it to ActionDispatcher). */
typealias IndexedAction = ActionDispatcher
