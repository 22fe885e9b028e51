/*
 * Shows the given string in green, padded text with a fixed suffix, and tapping it copies only the
 * original string, without the suffix, to the clipboard through AppUtils.
 */
package app.debug

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.widget4.AppUtils

@Composable
fun DebugText(s: String) {
    // Renders nothing while the fallback setting flow holds false; since it is collected as state,
    // the text appears or disappears when that value changes.
    if (!SettingsState.fallbackFlow.collectAsState().value) return
    val context = LocalContext.current
    Text(
        text = "$s（点击复制）",
        modifier = Modifier
            .padding(20.dp)
            .clickable { AppUtils.copyToClipboard(s) },
        color = Color.Green,
        fontSize = 16.sp,
        style = TextStyle()
    )
}
