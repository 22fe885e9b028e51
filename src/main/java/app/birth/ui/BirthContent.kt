package app.birth.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.ImageBitmap
import app.ui.components.ThemeWidgetSetting
import app.ui.components.WidgetBitmapPreview
import app.coroutine.WidgetViewModel as BirthSettingViewModel
import app.widget.store.WidgetViewModel

/**
 * The birth widget setting page. [previews] holds one row per style (BirthSettingActivity.renderPreviews);
 * the pager pages through the themes of the selected style, and the page shown is the selected theme.
 * Below it are the text/background rows of [editViewModel] and the style selector. Adding stores the
 * birth row and then the appearance under the new id; updating stores both under the page's widget id.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BirthContent(
    birthViewModel: BirthSettingViewModel,
    editViewModel: WidgetViewModel,
    name: String,
    description: String,
    family: String,
    previews: List<List<ImageBitmap>>,
) {
    val styleState = birthViewModel.styleHolder.collectAsState()
    val themeState = birthViewModel.themeHolder.collectAsState()
    val isEdit = editViewModel.widgetLabel.collectAsState()
    val merged = editViewModel.mergedState.collectAsState()
    // A style index with no rendered row yet (previews still empty) shows no pages.
    val themes = previews.getOrNull(styleState.value).orEmpty()
    val pagerState = rememberPagerState(themeState.value) { themes.size }
    ThemeWidgetSetting(
        modifier = null,
        widgetFamily = family,
        pagerState = pagerState,
        title = name,
        description = description,
        themeData = themes,
        isUnlocked = false,
        isAdded = isEdit.value,
        needVip = merged.value || birthViewModel.widgetData.config?.needVip == true,
        preview = { WidgetBitmapPreview(imageBitmap = it as ImageBitmap) },
        setting = {
            with(BirthWidgetSettingComposable(editViewModel, family, styleState.value) {
                birthViewModel.setSelectedStyle(it)
            }) { Content() }
        },
        widgetData = birthViewModel.widgetData,
        onThemeChanged = { birthViewModel.setSelectedTheme(it) },
        onInsert = { birthViewModel.insert().also { editViewModel.updateWidgetRecord(it) } },
        onUpdate = { editViewModel.updateWidgetRecord(birthViewModel.update()) },
    )
}
