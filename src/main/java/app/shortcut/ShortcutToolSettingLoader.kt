/*
 * Builds the widget preview list from the activity and writes it into the view model's
 * payChannelState. The scope argument is not used.
 */
package app.shortcut

import io.belvinor.android.box.ui.shortcut.ShortcutToolSettingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class ShortcutToolSettingLoader(private val activity: ShortcutToolSettingActivity) : suspend (CoroutineScope) -> Unit {
    /** The compiled suspend lambda's form (ShortcutToolSettingActivityContent): the continuation slot is null when built. */
    constructor(activity: ShortcutToolSettingActivity, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.shortcutViewModel
        var items = ShortcutToolSettingActivity.buildWidgetPreviews(activity)
        // The update lambda ignores the previous value, so this fully replaces whatever the state
        // held.
        viewModel.payChannelState.update { items }
    }
}
