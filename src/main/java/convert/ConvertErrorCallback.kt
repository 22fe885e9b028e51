package convert

/** Receives the message of a failed conversion (for example a video conversion). */
typealias ConvertErrorCallback = (String) -> Unit
