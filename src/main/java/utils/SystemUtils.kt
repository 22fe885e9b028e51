package utils

import android.content.Context
import java.io.File
import java.io.RandomAccessFile

object SystemUtils {
    /**
     * Makes sure the WebView data directory of this process is usable. Since Android P each
     * process needs its own directory, named app_webview plus "_<process>" for processes other than
     * the main one (processName null). A lock file that another process still holds, or that cannot
     * be locked, is deleted so WebView can create it again instead of crashing.
     */
    fun setupProcessDirectory(context: Context, processName: String?) {
        val suffix = if (processName.isNullOrEmpty()) "" else "_$processName"
        val dataDir = File(context.applicationInfo.dataDir)
        for (dir in listOf("app_webview$suffix", "app_hws_webview$suffix")) {
            val lockFile = File(dataDir, "$dir/webview_data.lock")
            if (!lockFile.exists()) continue
            val locked = runCatching {
                RandomAccessFile(lockFile, "rw").use { file ->
                    val lock = file.channel.tryLock()
                    lock?.release()
                    lock != null
                }
            }.getOrDefault(false)
            if (!locked) {
                lockFile.delete()
            }
        }
    }
}
