package app.hybrid.handler

/** A callback that takes one value and returns nothing. */
typealias UnitCallback = (Any?) -> Unit
