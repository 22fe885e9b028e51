package app.blur

/**
 * Merged lambda; the kind picks the role. Kind 8 is the value a PathHandler keeps as its id and
 * shows in its toString.
 */
class PushResultConsumer(val kind: Int)
