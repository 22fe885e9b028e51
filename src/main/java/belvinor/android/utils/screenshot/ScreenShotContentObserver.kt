/*
 * Watches a content URI for changes and, when the app holds external storage read permission,
 * reports the newest image row to a ScreenShotObserver if its file path looks like a screenshot.
 * onChange runs on the thread of the Handler passed in at construction. It reads DATA and
 * DATE_ADDED for that row, checks the path against KEYWORDS through isScreenshot, and then calls
 * onScreenShot. Any failure is only logged, and the cursor is closed in every case.
 */
package belvinor.android.utils.screenshot

import android.Manifest
import android.content.Context
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.PermissionChecker
import java.util.Locale

class ScreenShotContentObserver(
    private val context: Context,
    handler: Handler,
    private val screenShotObserver: ScreenShotObserver
) : ContentObserver(handler) {

    /**
     * A null uri does nothing.
     */
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        if (uri != null) {
            val hasPermission = PermissionChecker.checkSelfPermission(
                context, Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PermissionChecker.PERMISSION_GRANTED
            // 没有读取权限
            if (!hasPermission) return

            // 在 query 的结果中搜索关键词
            var cursor: Cursor? = null
            try {
                // The sort string carries LIMIT 1, so only the row with the latest DATE_ADDED
                // under the changed URI is read.
                cursor = context.contentResolver
                    .query(
                        uri,
                        arrayOf(
                            MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media.DATE_ADDED
                        ),
                        null,
                        null,
                        MediaStore.Images.Media.DATE_ADDED + " DESC LIMIT 1"
                    )
                if (cursor?.moveToFirst() == true) {
                    val columnIndexDateAdded = cursor
                        .getColumnIndex(MediaStore.Images.Media.DATE_ADDED)
                    val columnIndexData = cursor
                        .getColumnIndex(MediaStore.Images.Media.DATA)

                    // A missing column gives index -1, and the read then throws into the catch
                    // below.
                    val createTime = cursor.getLong(columnIndexDateAdded)
                    // A null DATA value becomes an empty string, so isScreenshot always gets a
                    // non-null path.
                    val path = cursor.getString(columnIndexData) ?: ""

                    if (isScreenshot(path)) {
                        Log.i("ScreenShotDetect", "screen shot path: $path")
                        screenShotObserver.onScreenShot(path, createTime)
                    }
                }
            } catch (e: Throwable) {
                Log.e("ScreenShotDetect", e.localizedMessage, e)
            } finally {
                cursor?.close()
            }
        }
    }

    private fun isScreenshot(path: String): Boolean {
        // The path is lowercased with Locale.US so device locale can't change letters, then '-',
        // '|', '_' and whitespace are stripped, e.g. "/Pictures/Screen_Shot 1.png" becomes
        // "/pictures/screenshot1.png".
        val pathLowercase = path.lowercase(Locale.US).replace("[-|_\\s]".toRegex(), "")
        // Returns true at the first keyword found anywhere in the normalized path.
        for (keyword in KEYWORDS) {
            if (pathLowercase.contains(keyword)) return true
        }
        return false
    }

}
