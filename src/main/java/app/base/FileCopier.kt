package app.base

import android.content.Context
import app.data.repository.WidgetRepository
import app.widget4.GlideImageEngine
import java.io.File
import java.util.concurrent.Callable

/**
 * Uploads one file of an audio-photo widget and answers the upload response JSON as a string; the
 * publish request (EventTrackingBlock) parses it back. A file uploaded before answers its stored
 * response without a new upload, as VideoUploadViewModel.processFile and
 * ShareMusicRepository.fetchCover do. The constructor order picks the kind:
 * (file, path, context) is the audio (media upload), (file, context, path) the photo (image upload).
 * Blocks on the upload, so it must run off the main thread.
 */
class FileCopier private constructor(
    private val file: File,
    private val path: String,
    @Suppress("unused") private val context: Context,
    private val isMedia: Boolean,
) : Callable<String> {

    constructor(file: File, path: String, context: Context) : this(file, path, context, true)

    constructor(file: File, context: Context, path: String) : this(file, path, context, false)

    override fun call(): String {
        val repository = WidgetRepository.getInstance()
        val stored = repository.findUploadMsg(file)
        if (!stored.isNullOrEmpty()) return stored
        val upload = if (isMedia) {
            GlideImageEngine.uploadMedia(listOf(path))
        } else {
            GlideImageEngine.uploadImages(listOf(path))
        }
        val result = upload.blockingFirst().firstOrNull()?.second?.toString()
            ?: throw IllegalStateException("Upload returned no response for $path")
        repository.saveFileIdentifier(file, result)
        return result
    }
}
