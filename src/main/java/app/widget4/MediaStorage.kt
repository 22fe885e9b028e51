/*
 * Resolves and prepares storage locations for media. These are private cache and external-files
 * folders marked with a .nomedia file, and Box subfolders of the shared Movies, Pictures and Music
 * directories. Directory getters recompute the path on every access and create it if missing. New
 * files are named from a millisecond timestamp. The getCached*Path methods reuse a stored file
 * with the same MD5; otherwise they copy the source into storage and return the new path.
 */
package app.widget4

import android.os.Environment
import app.bootstrap.ContextHolder
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

object MediaStorage {
    /**
     * Names built from this format are unique only to the millisecond, so two same-prefix,
     * same-extension requests within one millisecond get the same name.
     */
    val timestampFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)

    val gifToVideoDirectory: File
        get() = cacheDirectory.resolve("GifToVideo").let { directory ->
            directory.mkdirs()
            // Runs on every read; it does nothing once the marker exists.
            ensureNoMediaFile(directory)
            directory
        }

    val persistentPicDirectory: File
        get() = externalFilesDirectory.resolve("Persistence_Pic").let { directory ->
            directory.mkdirs()
            ensureNoMediaFile(directory)
            directory
        }

    @JvmStatic
    val picCacheDirectory: File
        get() = cacheDirectory.resolve("Pic").let { directory ->
            directory.mkdirs()
            ensureNoMediaFile(directory)
            directory
        }

    val sharedMoviesDirectory: File
        get() {
            // Shared public folders get no .nomedia marker. A null public directory throws
            // RuntimeException.
            val movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                ?: throw RuntimeException("Share storage is not currently available.")
            return movies.resolve("Box").also { it.mkdirs() }
        }

    val sharedPicturesDirectory: File
        get() {
            val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                ?: throw RuntimeException("Share storage is not currently available.")
            return pictures.resolve("Box").also { it.mkdirs() }
        }

    @JvmStatic
    val externalFilesDirectory: File
        get() {
            val directory = ContextHolder.instance.context.getExternalFilesDir(null)
                ?: throw RuntimeException("Share storage is not currently available.")
            ensureNoMediaFile(directory)
            return directory
        }

    /**
     * Falls back to the internal cacheDir when the external cache is unavailable, so callers need
     * no null check.
     */
    @JvmStatic
    val cacheDirectory: File
        get() = ContextHolder.instance.context.externalCacheDir
            ?: ContextHolder.instance.context.cacheDir

    @JvmStatic
    fun ensureNoMediaFile(file: File) {
        // A path that is not an existing directory, or that already has the marker, is left alone.
        // createNewFile may still throw IOException.
        if (!file.isDirectory) {
            return
        }
        val nomedia = File(file, ".nomedia")
        if (nomedia.exists()) {
            return
        }
        nomedia.createNewFile()
    }

    fun getTimestamp(): String {
        val timestamp = System.currentTimeMillis()
        return timestampFormat.format(timestamp)
    }

    fun getSharedAudioFile(audioExtension: String): File {
        val music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
            ?: throw RuntimeException("Share storage is not currently available.")
        val directory = music.resolve("Box")
        directory.mkdirs()
        // Both "mp4" and "mp4a" become "m4a"; any other extension, such as "aac", is used as
        // given.
        val filename = "${"BoxAudio_"}${getTimestamp()}.${
            if ("mp4" != audioExtension) {
                if ("mp4a" != audioExtension) {
                    audioExtension
                } else {
                    "m4a"
                }
            } else {
                "m4a"
            }
        }"
        return directory.resolve(filename)
    }

    fun getVideoFile(videoExtension: String): File =
        sharedMoviesDirectory.resolve("${"BoxVideo_"}${getTimestamp()}.${videoExtension}")

    fun getAudioCacheFile(audioExtension: String): File {
        val directory = cacheDirectory.resolve("AudioCache")
        directory.mkdirs()
        ensureNoMediaFile(directory)
        return directory.resolve("${"BoxAudio_"}${getTimestamp()}.${audioExtension}")
    }

    fun getCachedVideoPath(sourcePath: String): String {
        // The extension is the text after the last dot, e.g. "mp4" for "/x/clip.mp4". A path with
        // no dot yields the whole path, because the index is -1 + 1 = 0.
        val extensionIndex = sourcePath.lastIndexOf(".")
        val extension = sourcePath.substring(extensionIndex + 1)
        val shareFolder = sharedMoviesDirectory
        // Reuse an identical file that is already stored; failures fall through to a fresh copy
        runCatching {
            val file = File(sourcePath)
            // Files over 300 MiB (314,572,800 bytes) are returned as-is. Because runCatching is
            // inline, this return exits getCachedVideoPath itself.
            if (file.length() > 300L * 1024 * 1024) {
                return sourcePath
            }
            // Hashes the source, then returns the first file in shared Movies/Box or videoStorage
            // with the same MD5.
            val md5 = DeviceUtils.fileMd5(file)
            (shareFolder.listFiles().orEmpty().asList() +
                externalFilesDirectory.resolve("videoStorage").listFiles().orEmpty())
                .find { DeviceUtils.fileMd5(it) == md5 }
                ?.let { return it.absolutePath }
        }
        // The shared Movies path is used only if a file with that name already exists, and that
        // file is then overwritten. Otherwise the copy goes to a new name in the private
        // videoStorage folder.
        val targetPath = getVideoFile(extension).let { targetFile ->
            if (targetFile.exists()) {
                targetFile.absolutePath
            } else {
                val videoDirectory = externalFilesDirectory.resolve("videoStorage")
                videoDirectory.mkdirs()
                ensureNoMediaFile(videoDirectory)
                val filename = "${"BoxVideo_"}${getTimestamp()}.$extension"
                videoDirectory.resolve(filename).absolutePath
            }
        }
        // Copy errors are outside runCatching and propagate to the caller.
        File(sourcePath).copyTo(File(targetPath), overwrite = true)
        return targetPath
    }

    @JvmStatic
    fun getCachedPicturePath(sourcePath: String): String {
        val extensionIndex = sourcePath.lastIndexOf(".")
        val extension = sourcePath.substring(extensionIndex + 1)
        val picDirectory = persistentPicDirectory
        // Reuse an identical file that is already stored; failures fall through to a fresh copy
        runCatching {
            val file = File(sourcePath)
            if (file.length() > 300L * 1024 * 1024) {
                return sourcePath
            }
            val md5 = DeviceUtils.fileMd5(file)
            // Only Persistence_Pic is searched; a null listing skips the search.
            picDirectory.listFiles()?.find { DeviceUtils.fileMd5(it) == md5 }
                ?.let { return it.absolutePath }
        }
        // Copies into the private Persistence_Pic folder under a BoxCreate_ timestamp name,
        // overwriting any clash.
        val fileName = "${"BoxCreate_"}${getTimestamp()}.$extension"
        return persistentPicDirectory.resolve(fileName).absolutePath.also { targetPath ->
            File(sourcePath).copyTo(File(targetPath), overwrite = true)
        }
    }
}
