package io.belvinor.android.box.ui.dailymood

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import dailymoodsetting.DailyMoodViewModel
import app.birth.action.ExploreRepository
import io.belvinor.android.box.base.BaseActivity
import io.belvinor.android.box.data.ExploreItemData
import page.PageType
import style.ActivityStyle
import widgetpreview.WidgetViewModel

/**
 * 心情小组件设置页
 */
class DailyMoodSettingActivity : BaseActivity() {

    private val widgetViewModel by viewModels<DailyMoodViewModel>()

    internal val viewModel by viewModels<WidgetViewModel>()

    override fun getLargeStyle() = PageType.COMMON_WIDGET_EDIT

    /**
     * Same setup view as the main content; previews render through DailyMoodViewModel, mood state
     * comes from the WidgetViewModel store.
     */
    override fun getConfigureAction(): (@Composable () -> Unit)? = {
        DailyMoodSetupView(
            widgetData = widgetData,
            widgetId = widgetId,
            previewRenderer = {
                widgetViewModel.renderPreview(widgetData, it)
            },
            moodState = viewModel.widgetStore.state.collectAsState().value
        )
    }

    override fun isWidgetEditable() = true

    override fun initContent(bundle: Bundle?) {
        ActivityStyle.setup(this, 6)
        // -1 when the intent carries no "id".
        widgetId = intent.getIntExtra("id", -1)
        // A parcelled "widget_data" extra wins; otherwise the item is looked up by type and
        // family, defaulting to "daily-mood" and "medium".
        widgetData = intent.getParcelableExtra<ExploreItemData<*>>("widget_data") ?: ExploreRepository.getInstance()
            .findItem(
                intent.getStringExtra("widget_type") ?: "daily-mood",
                intent.getStringExtra("widget_family") ?: "medium",
                ""
            )

        // The lookup can return null; the activity closes before any content is set instead of
        // showing an editor without data.
        if (widgetData == null) {
            finish()
            return
        }

        setContent {
            DailyMoodSetupView(
                widgetData = widgetData,
                widgetId = widgetId,
                previewRenderer = {
                    widgetViewModel.renderPreview(widgetData, it)
                },
                moodState = viewModel.widgetStore.state.collectAsState().value
            )
        }
    }
}
