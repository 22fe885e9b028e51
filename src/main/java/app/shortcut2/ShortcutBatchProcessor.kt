/*
 * Advances a shortcut batch one step per call through the creator's shared counter and pending
 * list. Each step pins the item at the next index and waits 200 ms. The step that reaches the list
 * size notifies, shows a success toast if any shortcuts are pinned, and resets both.
 */
package app.shortcut2

import androidx.core.content.pm.ShortcutManagerCompat
import app.push.core.ToastUtils
import app.pridero.ui.ThemeInstallIconItem
import com.bradalor.birth.R
import io.belvinor.android.box.util.shortcut.ShortcutIconCreator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ShortcutBatchProcessor(
    private val creator: ShortcutIconCreator,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Example: pending size 3 and counter 1 gives 2, which is created; counter 2 gives 3,
        // which ends the batch.
        val nextCount = creator.counter + 1
        creator.counter = nextCount

        if (nextCount < creator.pending.size) {
            // A null element is skipped; a non-null element of another type throws
            // ClassCastException on this cast.
            val item = creator.pending.getOrNull(nextCount) as ThemeInstallIconItem?
            if (item != null) {
                creator.createShortcut(creator.context, item)
            }
            delay(200L)
            return
        }

        // All pending items handled: notify and reset the batch
        if (!creator.pending.isEmpty()) {
            withContext(Dispatchers.Main) {
                creator.dispatcher.invoke()
                // 4: pinned shortcuts
                val currentShortcuts = ShortcutManagerCompat.getShortcuts(creator.context, 4)
                if (currentShortcuts.size > 0) {
                    ToastUtils.show(creator.context.getString(R.string.toast_setting_success))
                }
            }
        }

        // The reset also runs when the list is empty, so the next batch always starts from counter
        // 0.
        creator.counter = 0
        creator.pending.clear()
    }
}
