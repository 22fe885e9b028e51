package app.wallpaper2

import android.content.Context
import androidx.compose.runtime.MutableState
import io.belvinor.android.box.data.MaterialData
import kotlinx.coroutines.CoroutineScope

/**
 * The wallpaper card's "download" button: the download flow of WallpaperActionLambda from its
 * entry step (kind 3: ignored while [loading] is set, then photo permission, login, the ad step
 * and the download on IO). [callback] receives the download result; [busy] is the flag the flow
 * also hands on. Typed as a Kotlin () -> Unit for Compose's onClick (the Java hub is a raw Function0).
 */
class DownloadClickAction(
    private val context: Context,
    private val loading: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val callback: (Nothing) -> Unit,
    private val data: MaterialData,
    private val busy: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        WallpaperActionLambda(context, loading, scope, callback, data, busy).invoke()
    }
}
