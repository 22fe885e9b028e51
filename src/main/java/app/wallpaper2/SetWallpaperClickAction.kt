package app.wallpaper2

import android.content.Context
import coil.request.ImageRequest
import io.belvinor.android.box.data.MaterialData
import kotlinx.coroutines.CoroutineScope

/**
 * The wallpaper card's "set wallpaper" button: the import flow of WallpaperImportAction (kind 1:
 * login first, then the ad step, then WallpaperActions' set-wallpaper mode with [wallpaper]).
 * [callback] and [onDone] are handed on unchanged. Typed as a Kotlin () -> Unit for Compose's onClick
 * (the Java hub is a raw Function0), as DownloadClickAction does for the download button.
 */
class SetWallpaperClickAction(
    private val context: Context,
    private val data: MaterialData,
    private val scope: CoroutineScope,
    private val callback: (Nothing) -> Unit,
    private val wallpaper: ImageRequest,
    private val onDone: (Nothing) -> Unit,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        WallpaperImportAction(context, data, scope, callback, wallpaper, onDone, kind).invoke()
    }
}
