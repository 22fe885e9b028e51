@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.subsidy

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.ui.components.WidgetSetting
import com.bradalor.birth.R

/** The subsidy widget's themes by their preview pictures: theme 0 light, theme 1 dark. */
private val subsidyThemePreviews: List<Any> = listOf(
    R.drawable.ill_subsidy_widget_preview_light,
    R.drawable.ill_subsidy_widget_preview_dark,
)

/**
 * The subsidy widget's setting page (SubsidySettingActivity, through WidgetUtil.SubsidyWidgetSettings):
 * a pager over the theme previews (each page drawn by ImageComposableLambda), no setting rows
 * (WidgetSettingLambda) and the submit bar, which adds a new widget (saveWidget) or, for a stored
 * one, saves the chosen theme (updateWidget). The pager page is the view model's theme.
 */
@Composable
fun SubsidyWidgetSetting(viewModel: WidgetViewModel) {
    val theme by viewModel.widgetState.collectAsState()
    val pagerState = rememberPagerState(theme) { subsidyThemePreviews.size }
    LaunchedEffect(pagerState) { collectThemeUpdates(viewModel, pagerState) }
    // The stored theme is loaded after the first composition; the pager follows it.
    LaunchedEffect(theme) {
        if (pagerState.currentPage != theme) pagerState.scrollToPage(theme)
    }
    WidgetSetting(
        modifier = Modifier.fillMaxSize(),
        widgetData = viewModel.itemData,
        pagerState = pagerState,
        itemsOfPage = subsidyThemePreviews,
        needVip = viewModel.itemData.config?.needVip == true,
        isSigned = viewModel.widgetId >= 0,
        onBackgroundChange = { ImageComposableLambda(it as Int) },
        onSettingInsert = { WidgetSettingLambda(this) },
        onInsert = { viewModel.saveWidget() },
        onUpdate = { viewModel.updateWidget() },
    )
}
