package storage

import java.io.File

object FileUtils {
    /** The entry [name] inside [parent]. */
    @JvmStatic
    fun child(parent: File, name: String): File = File(parent, name)

    /** Creates [directory] and its parents when missing; returns whether it exists afterwards. */
    @JvmStatic
    fun ensureDirectory(directory: File): Boolean = directory.isDirectory || directory.mkdirs()
}
