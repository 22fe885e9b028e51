package app.video

/** Counts the queued messages that still hold this token; PayResultHandler counts it down. */
class CallbackToken {
    @JvmField
    var reference: Int = 0
}
