package app.bluetooth.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bluetooth2.GifWindowThemes
import com.bradalor.birth.R

/**
 * The card of [BluetoothThemeSelectDialog]: one [ThemeItem] per theme id in [themes], named and
 * coloured from [GifWindowThemes.themes], the selected one checked, and a preview link below that
 * hands the selected id to [onPreviewClick].
 */
@Composable
fun ShareMusicCache(
    onPreviewClick: (String) -> Unit,
    selectedThemeId: String?,
    themes: List<String>,
    onItemClick: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        themes.forEachIndexed { index, themeId ->
            val theme = GifWindowThemes.themes.firstOrNull { it?.first == themeId }
            ThemeItem(
                themeId,
                theme?.third ?: R.color.color_cccccc,
                theme?.second ?: themeId,
                index != 0,
                themeId == selectedThemeId,
                { onItemClick(themeId) }
            )
        }
        Text(
            text = stringResource(R.string.head_set_window_preview),
            color = colorResource(R.color.light_brown),
            fontSize = 14.sp,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .clickable { onPreviewClick(selectedThemeId ?: "") }
                .padding(vertical = 10.dp)
        )
    }
}
