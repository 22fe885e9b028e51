package callback

/** Gets the calendar type ("solar" or "lunar") and the picked year, month and day. */
typealias ConfirmCallback = (type: String, year: Int, month: Int, day: Int) -> Unit

/** Called when the picker is dismissed without a choice. */
typealias CancelCallback = () -> Unit
