package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The titled setting section under the names its callers use: WidgetDescription calls
 * titledSection, and ComposableDispatch (its compiled restart lambda) calls SectionWithContent.
 * Both draw [SettingSection].
 */
object LanviNoCache {

    @Composable
    fun titledSection(modifier: Modifier = Modifier, title: Int, topBar: @Composable () -> Unit) {
        SettingSection(modifier, title, topBar)
    }

    @JvmStatic
    @Composable
    fun SectionWithContent(modifier: Modifier? = null, titleRes: Int, content: @Composable () -> Unit) {
        SettingSection(modifier ?: Modifier, titleRes, content)
    }
}
