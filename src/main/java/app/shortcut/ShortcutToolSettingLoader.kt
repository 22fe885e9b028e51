package app.shortcut

import io.belvinor.android.box.ui.shortcut.ShortcutToolSettingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class ShortcutToolSettingLoader(private val activity: ShortcutToolSettingActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.shortcutViewModel
        var items = ShortcutToolSettingActivity.buildWidgetPreviews(activity)
        // Replaces the whole state with the freshly built preview list and ignores the previous
        // value.
        viewModel.payChannelState.update { items }
    }
}
