/*
 * Downloads the picture at userId and passes the result to CopyAction with mode 1, behind a
 * floating-window permission request. ApplyPictureCoroutine runs it on the IO dispatcher.
 */
package app.wallpaper2

import android.content.Context
import app.data.store.PermissionDialogHelper
import app.debug.CopyAction
import app.download.MediaDownloader
import kotlinx.coroutines.CoroutineScope

class FetchUrlCoroutine(
    private val imageUrl: Context,
    private val userId: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null URL skips both the download and the permission request.
        if (userId == null) return

        val ctx = imageUrl

        val pending = MediaDownloader.downloadPicture(userId)

        PermissionDialogHelper.requestFloatingWindowPermission(
            ctx,
            CopyAction(1, pending, ctx)::invoke
        )
    }
}
