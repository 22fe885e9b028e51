package app.music.detail

import app.ui.binding.MusicPlayerBinding2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The track-change step of the iPod music detail page, as the coroutine block CoroutineLauncher
 * runs: the cover is loaded at once for the first track ([isFirst]) and 800 ms after a change
 * ([changed]), when the player has published the new art; otherwise nothing is loaded (see
 * NotificationArtworkLoader).
 */
class ModalSheetHolder(
    private val isFirst: Boolean,
    private val changed: Boolean,
    private val fragment: IpodMusicPlayDetailFragment,
    private val binding: MusicPlayerBinding2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { fragment.loadCover(binding, isFirst, changed) }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
