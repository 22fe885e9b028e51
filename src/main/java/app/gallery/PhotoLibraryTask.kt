package app.gallery

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Emits the newest image of the device's gallery (MediaStore, by date added) as a content Uri
 * string; with no image (or no read access) it fails, so the caller shows its default icon.
 */
class PhotoLibraryTask(private val context: Context) : SingleOnSubscribe<String> {
    override fun subscribe(emitter: SingleEmitter<String>) {
        val cursor = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media._ID),
            null,
            null,
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        )
        cursor.use {
            if (it != null && it.moveToFirst()) {
                val id = it.getLong(it.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                emitter.onSuccess(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id).toString())
            } else {
                emitter.onError(NoSuchElementException("no image in the gallery"))
            }
        }
    }
}
