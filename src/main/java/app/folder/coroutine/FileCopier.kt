/*
 * Copies a file into the folder icon directory under its own name, as a suspending function object
 * that returns the destination file. The source must exist. An existing destination is deleted
 * first, and any failure is raised as FileTransferException. A directory source only gets an empty
 * directory made at the target, while a regular file is streamed through Sentry-instrumented
 * streams. The destination folder comes from FolderIconLoader.iconDir, so that object is
 * initialised before any copy runs.
 */
package app.folder.coroutine

import file.FileTransferException
import file.FileTransferException as FileCopyException
import app.history.NetworkConverterUtils.Companion.resolveChild
import io.sentry.instrumentation.file.SentryFileInputStream
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class FileCopier(private val src: File) : suspend () -> File {
    override suspend operator fun invoke(): File {
        val dir = FolderIconLoader.iconDir
        val target = dir.resolveChild(src.name)
        // Checked before the delete below, so a missing source never removes an existing
        // destination.
        if (!src.exists()) throw FileTransferException("The source file doesn't exist.", src, null)
        // A non-empty directory at the target cannot be removed by File.delete, so that case ends
        // in this exception.
        if (target.exists() && !target.delete()) {
            throw FileTransferException(
                "Tried to overwrite the destination, but failed to delete it.", src, target
            )
        }
        if (src.isDirectory) {
            if (!target.mkdirs()) {
                // 没有创建成功目录或之前存在目录也会返回 false
                throw FileCopyException("Failed to create target directory.", src, target)
            }
        } else {
            // The result is ignored; if the parent is missing and cannot be made, the output
            // stream constructor throws instead.
            target.parentFile?.mkdirs()
            SentryFileInputStream.Factory.create(FileInputStream(src), src).use { inputStream ->
                SentryFileOutputStream.Factory.create(FileOutputStream(target), target).use { outputStream ->
                    val buffer = ByteArray(8 * 1024)
                    var bytes: Int
                    // read returns -1 only at end of stream. A 20,000-byte file is written as
                    // 8192, 8192 and then 3616 bytes.
                    while (inputStream.read(buffer).also { bytes = it } >= 0) {
                        outputStream.write(buffer, 0, bytes)
                    }
                }
            }
        }
        return target
    }
}
