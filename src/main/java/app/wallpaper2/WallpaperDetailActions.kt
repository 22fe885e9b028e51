package app.wallpaper2

import android.content.Context
import app.wallpaper.detail.WallpaperDetailViewModel
import coil.request.ImageRequest
import io.belvinor.android.box.data.MaterialData
import kotlinx.coroutines.CoroutineScope

/**
 * Wallpaper detail flag actions: ToggleFlagLambda typed as a Kotlin () -> Unit for Compose
 * (the Java hub is a raw Function0). Kind 0 clears isLoading (closes the report dialog), kind 1
 * flips isEmptyStateVisible (a tap on the picture shows/hides the overlay).
 */
class FolderPickerAction(
    private val viewModel: WallpaperDetailViewModel,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        ToggleFlagLambda(viewModel, kind).invoke()
    }
}

/**
 * The wallpaper detail's load effect: LoadWallpaperSizeJob (loads the picture once more through
 * coil and writes its file size into the view model's info text), as a LaunchedEffect block.
 */
fun ImageLoadEffect(
    data: MaterialData,
    context: Context,
    imageRequest: ImageRequest,
    viewModel: WallpaperDetailViewModel,
): suspend CoroutineScope.() -> Unit = {
    LoadWallpaperSizeJob(data, context, imageRequest, viewModel).run()
}
