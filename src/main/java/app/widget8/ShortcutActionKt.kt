/*
 * Wraps the shortcut action panel in a SettingItem titled with the folder action string, passing
 * the modifier, data and both callbacks straight through to ShortcutActionContent.
 */
@file:JvmName("ShortcutActionKt")

package app.widget8

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.SettingItem
import com.bradalor.birth.R
import io.belvinor.android.box.ui.folder.model.ShortcutData

@Composable
internal fun ShortcutActionSelector(
    modifier: Modifier,
    data: ShortcutData,
    onSelectApplication: () -> Unit,
    onUploadImage: () -> Unit
) {
    SettingItem(
        modifier,
        R.string.folder_setting_title_action
    ) {
        ShortcutActionContent(onSelectApplication, onUploadImage, data).invoke()
    }
}
