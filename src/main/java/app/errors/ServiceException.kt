package app.errors

/**
 * A payment channel failed: [channel] names it, and the message (or the cause) says why.
 */
class ServiceException : RuntimeException {
    constructor(channel: String, message: String) : super("$channel: $message")

    constructor(channel: String, cause: Throwable) : super("$channel: ${cause.message}", cause)
}
