package app.mood.compose

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ImageBitmap
import app.widget.data.WidgetAppearance
import io.belvinor.android.box.widget.dailymood.DailyMood2x2Widget
import io.belvinor.android.box.widget.dailymood.DailyMood4x2Widget
import app.widget.store.WidgetViewModel as StoreWidgetViewModel

// The steps DailyMoodSetting (AppHelper) runs on the daily-mood widget and its view model.

/**
 * The theme previews (theme 0, then theme 1) of the [family] widget drawn with [appearance]:
 * the "small" family is drawn by [small] (created on first use), any other by this widget.
 */
internal suspend fun DailyMood4x2Widget.createPreviews(
    family: String,
    small: Lazy<DailyMood2x2Widget>,
    appearance: WidgetAppearance,
): List<ImageBitmap> {
    val previews = mutableStateOf(emptyList<ImageBitmap>())
    DailyMoodPreviewLoader(family, this, small, mutableStateOf(appearance), previews).load()
    return previews.value
}

/**
 * Stores the widget with the chosen theme and the appearance of [provider]: a widget being edited
 * (id >= 0) has its row updated, a new one gets a new row. Returns the widget's id.
 */
internal suspend fun WidgetViewModel.saveWidget(provider: StoreWidgetViewModel): Int {
    if (widgetId >= 0) {
        WidgetSaveJob(this, provider).save()
        return widgetId
    }
    return WidgetIdLoader(this, provider).load()
}
