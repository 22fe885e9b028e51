@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.selector

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData
import theme.ThemeColorsKey

/**
 * The titled app-selector bottom sheet (as the debug page's receiving-app sheet draws it).
 */
object ModalBottomSheetKt2 {
    /**
     * [title] over the app selector (ModalSheet: search bar and app list). A tapped app is handed
     * to [onSelect] at once. ModalSheet's list picks one app at a time, so [multiSelect] has to be
     * false; [skipPartiallyExpanded] is what the caller's [sheetState] was made with.
     */
    @Composable
    fun appSelectorSheet(
        title: String,
        state: AppSelectorState,
        onSelect: (ApplicationData) -> Unit,
        skipPartiallyExpanded: Boolean,
        multiSelect: Boolean,
        sheetState: ModalBottomSheetState,
    ) {
        Column {
            Text(
                text = title,
                modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp),
                style = TextStyle(color = ThemeColorsKey.LocalColors.current.textColor, fontSize = 16.sp)
            )
            ModalSheet(
                sheetState = state,
                onItemToggle = { app -> onSelect(app) },
                modalState = sheetState
            )
        }
    }
}
