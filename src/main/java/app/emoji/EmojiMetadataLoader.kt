/*
 * Supplies EmojiCompat with metadata by running a task on the io scheduler. The task's result is
 * cast to MetadataRepo and passed to the callback's onLoaded, and any error goes to onFailed. The
 * companion computes a file's MD5 digest as hex.
 */
package app.emoji

import android.content.Context
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import okio.HashingSource
import okio.buffer
import okio.source
import java.io.File
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import animation.EmojiFontLoader as CallableTask
import io.reactivex.schedulers.Schedulers

class EmojiMetadataLoader(
    val context: Context,
    val config: EmojiFile
) : EmojiCompat.MetadataRepoLoader {

    override fun load(loaderCallback: EmojiCompat.MetadataRepoLoaderCallback) {
        val task = CallableTask(this, 2)
        // A result that is not a MetadataRepo throws ClassCastException inside map, so it reaches
        // onFailed. With no observeOn, both callbacks run on an io thread.
        val single = Single.fromCallable(task).map { it as MetadataRepo }.subscribeOn(Schedulers.io())
        val onLoaded: (MetadataRepo) -> Unit = loaderCallback::onLoaded
        val onFailed: (Throwable) -> Unit = loaderCallback::onFailed
        single.subscribeBy(onError = onFailed, onSuccess = onLoaded)
    }

    companion object {

        // Streams the whole file through a digesting source and returns the encoded digest.
        @JvmStatic
        fun md5(file: File): String {
            val fileSource = file.source()
            HashingSource.md5(fileSource).use { digestSource ->
                digestSource.buffer().use { bufferedSource ->
                    val buffer = bufferedSource.buffer
                    // Each read pulls up to 8192 bytes through the digest, which updates the hash
                    // as the bytes pass.
                    while (digestSource.read(buffer, 8192L) != -1L) {
                        // Dropping full segments discards bytes that are already hashed, so memory
                        // stays bounded whatever the file size.
                        val completed = buffer.completeSegmentByteCount()
                        if (completed > 0L) {
                            buffer.skip(completed)
                        }
                    }
                    val remaining = buffer.size
                    if (remaining > 0L) {
                        buffer.skip(remaining)
                    }
                }
                // The hash is read only after end of file, so it covers every byte, as 32
                // lowercase hex characters.
                return digestSource.hash.hex()
            }
        }
    }
}
