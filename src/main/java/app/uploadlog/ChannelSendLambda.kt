/*
 * Flushes the owner's pending log buffer, then signals the uploader's channel to start an upload.
 */
package app.uploadlog

internal class ChannelSendLambda(
    private val owner: LogUploader2,
) {
    suspend fun invoke(): Unit {
        val buffer = owner.logBuffer
        buffer.flushPending()

        val uploader = owner.uploader
        val channel = uploader.channel
        channel.trySend(Unit)
    }
}
