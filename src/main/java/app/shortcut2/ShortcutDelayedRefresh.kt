/*
 * Waits a fixed 3 s, reads the pinned shortcuts, then passes that list, the payload and the
 * creator to ShortcutClearJob on the main dispatcher. The caller stays suspended until that job
 * finishes.
 */
package app.shortcut2

import androidx.core.content.pm.ShortcutManagerCompat
import app.invocation.BluetoothViewState
import io.belvinor.android.box.util.shortcut.ShortcutIconCreator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ShortcutDelayedRefresh(
    private val creator: ShortcutIconCreator,
    private val payload: BluetoothViewState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(3000L)
        // 4: pinned shortcuts
        val activeShortcuts = ShortcutManagerCompat.getShortcuts(creator.context, 4)
        // The shortcut query runs on the caller's dispatcher; only the clear job is moved to Main.
        withContext(Dispatchers.Main, ShortcutClearJob(activeShortcuts, payload, creator, null) as suspend CoroutineScope.() -> Any?)
    }
}
