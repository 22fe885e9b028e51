package app.widget4

/** A text dialog's confirm callback: it receives the text entered when the button is clicked. */
typealias DialogTextAction = (String) -> Any?
