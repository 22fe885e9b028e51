package app.music.notification

/** A callback DelegatingAdapter kinds 19 and 20 hand each value to. */
typealias ProbeWindowAction = (Any?) -> Any?
