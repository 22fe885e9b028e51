/*
 * Renders two widget previews from the current appearance, one per theme value, and publishes them
 * together to a Compose state as one list.
 */
package app.mood.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.ImageBitmap
import app.widget.data.DailyMoodWidgetDbData
import app.widget.data.WidgetAppearance
import io.belvinor.android.box.widget.dailymood.DailyMood2x2Widget
import io.belvinor.android.box.widget.dailymood.DailyMood4x2Widget

internal class DailyMoodPreviewLoader(
    private val size: String,
    private val widget: DailyMood4x2Widget,
    private val dataSource: Lazy<DailyMood2x2Widget>,
    private val previewState: State<WidgetAppearance>,
    private val bitmapState: MutableState<List<ImageBitmap>>,
) {

    suspend fun load() {
        // Only the exact value "small" picks the lazy renderer, which is created on first access;
        // any other value uses the eager one.
        val renderer = if (size == "small") dataSource.value else widget
        val light = renderer.renderPreview(previewState.value, DailyMoodWidgetDbData(theme = 0))
        val dark = renderer.renderPreview(previewState.value, DailyMoodWidgetDbData(theme = 1))
        // A single assignment replaces both bitmaps at once, with the theme 0 preview first.
        bitmapState.value = listOf(light, dark)
    }
}
