package app.sharemusic

import app.wallpaper2.PagingItemCountLambda
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class ShareMusicPersonalLoadingCoroutine(
    private val viewModel: ShareMusicPersonalViewModel,
    private val onLoaded: PagingItemCountLambda,
) {
    suspend fun run() {
        // Failures are swallowed; the flag is reset afterwards in any case
        runCatching {
            viewModel.mutableLoading.update { true }
            onLoaded.invoke()
            // Keeps the loading flag true for at least one second after onLoaded returns.
            delay(1000L)
        }
        viewModel.mutableLoading.update { false }
    }
}
