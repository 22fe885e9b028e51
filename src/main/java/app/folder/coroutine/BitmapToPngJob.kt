package app.folder.coroutine

import android.graphics.Bitmap

class BitmapToPngJob(private val bitmap: Bitmap) {

    /**
     * Nothing is scaled or redrawn here. The bitmap is saved as given.
     */
    suspend fun run(): Any? {
        return bitmap
            .saveBitmapDefault(format = "png")
            .asAwaitResponse(1)
    }
}
