package deletion

import java.io.File

/**
 * Deletes one file or (empty) directory when run; [kind] is the construction tag of the merged
 * original, every kind deletes [file].
 */
class DeleteTask(@JvmField val file: File, @JvmField val kind: Int) : Runnable {
    override fun run() {
        file.delete()
    }
}
