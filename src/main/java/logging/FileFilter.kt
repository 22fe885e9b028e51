package logging

import java.io.File

/** Accepts the day files of UpdateManager's log writer ("<date>.log.txt"). */
class FileFilter : java.io.FileFilter {
    override fun accept(file: File): Boolean = file.isFile && file.name.endsWith(".log.txt")
}
