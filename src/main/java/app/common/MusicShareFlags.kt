package app.common

/**
 * Process-wide flags of a music share the user started: a share counts as pending only while both
 * are set, and the music listener clears both before it shares the session.
 */
object MusicShareFlags {
    @JvmField
    var pendingShare = false

    @JvmField
    var shareConfirmed = false
}
