package app.widget4

import java.io.File

/** Readies a temp media directory: a .nomedia marker keeps its frames out of the gallery. */
fun MediaStorage.prepareDirectory(directory: File) {
    ensureNoMediaFile(directory)
}

/** The app's storage root: the cache directory its media folders (Pic, GifToVideo, AudioCache) hang off. */
fun MediaStorage.get(): File = cacheDirectory
