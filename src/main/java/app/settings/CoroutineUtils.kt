package app.settings

/** A callback DelegatingAdapter kind 22 hands each value to. */
typealias CoroutineUtils = (Any?) -> Any?
