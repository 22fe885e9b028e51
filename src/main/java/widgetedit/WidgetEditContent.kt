package widgetedit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.binding.SelectionPageBinding
import app.widget.config.NormalWidgetEditFragment
import app.widget.config.NormalWidgetSettingComposable
import io.belvinor.android.box.data.ExploreItemData

/**
 * The editor's compose part (the submit bar and its VIP state), for [item]; [showFooter] tells
 * whether the widget is saved already. Drawn by NormalWidgetSettingComposable's screen body.
 */
@Composable
fun WidgetEditContent(
    fragment: NormalWidgetEditFragment,
    item: ExploreItemData<*>?,
    showFooter: Boolean,
    binding: SelectionPageBinding,
) {
    NormalWidgetSettingComposable(fragment, item, showFooter, binding).invoke(currentComposer, 0)
}
