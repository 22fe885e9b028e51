package helpers

import java.io.File

object FileHelper {
    /**
     * Deletes everything inside [file] when it is a directory (depth first), leaving the
     * directory itself; a plain file is left as it is.
     */
    @JvmStatic
    fun deleteChildren(file: File) {
        if (!file.isDirectory) {
            return
        }
        val children = file.listFiles() ?: return
        for (child in children) {
            if (child.isDirectory) {
                deleteChildren(child)
            }
            child.delete()
        }
    }
}
