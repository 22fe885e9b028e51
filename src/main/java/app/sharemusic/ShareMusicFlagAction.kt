package app.sharemusic

import kotlinx.coroutines.CoroutineScope

/**
 * The IO block of handleShareMusicFlag: SelectedIndexCollector, the suspend lambda that reads the
 * current position and looks up the widget stored under that id.
 */
@Suppress("UNCHECKED_CAST")
internal fun ShareMusicFlagAction(viewModel: ShareMusicViewModel): suspend CoroutineScope.() -> Unit =
    SelectedIndexCollector(viewModel, null) as suspend CoroutineScope.() -> Unit
