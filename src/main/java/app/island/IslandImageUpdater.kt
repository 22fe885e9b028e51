/*
 * Puts one picture into both the music player's image view and control image: a film placeholder
 * drawable when imageData is empty, otherwise the bitmap from FetchIconTask.
 */
package app.island

import android.app.Service
import app.ui.binding.MusicPlayerBinding3
import com.bradalor.birth.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.IslandImageUpdater(
    imageData: String,
    binding: MusicPlayerBinding3,
    context: Service
) {
    val artworkView = binding.imageView
    val videoThumbnailView = binding.controlImage
    if (imageData.isEmpty()) {
        videoThumbnailView.setImageResource(R.drawable.ill_widget_film_without_border)
        artworkView.setImageResource(R.drawable.ill_widget_film_without_border)
    } else {
        // The fetch runs as a child coroutine and is awaited at once, so this function suspends
        // until it finishes.
        val async = async {
            FetchIconTask(imageData, context)
        }
        var bitmap = async.await()
        // A failed fetch returns null, which both views receive as is.
        videoThumbnailView.setImageBitmap(bitmap)
        artworkView.setImageBitmap(bitmap)
    }
}
