package input

/** Receives the text an input step produced. */
typealias TextCallback = (String) -> Unit
