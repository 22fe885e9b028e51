/*
 * Saves the bitmap as a timestamped JPEG in the picture cache directory, then posts a runnable to
 * the UI thread that carries the fragment and the save result.
 */
package app.album.publish

import android.graphics.Bitmap
import app.widget4.MediaStorage
import app.widget4.GlideImageEngine.Companion.saveBitmapToFile
import app.dispatch3.DispatchRunnable
import app.session.FileTimestamp

suspend fun Bitmap.savePhotoCoroutine(fragment: AlbumPublishFragment) {
    val directory = MediaStorage.picCacheDirectory
    val timestamp = FileTimestamp.fileNameFormat.format(System.currentTimeMillis())
    val file = directory.resolve("PIC_" + timestamp + ".jpeg")
    // saveBitmapToFile runs at quality 100 on the caller's thread. Only the DispatchRunnable
    // carrying its result runs on the UI thread.
    fragment.requireActivity().runOnUiThread(DispatchRunnable(4, fragment, saveBitmapToFile(this, file, 100)))
}
