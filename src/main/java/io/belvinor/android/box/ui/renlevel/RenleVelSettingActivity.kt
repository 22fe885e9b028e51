package io.belvinor.android.box.ui.renlevel

import app.track.EventReporter
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.renlevel.setting.WidgetBottleViewModel
import com.bradalor.birth.R
import io.belvinor.android.box.base.BaseActivity
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.widget.renlevel.CommonRenleVelWidget
import page.PageType
import preview.wrapPreview
import app.calendar.lunar.SettingsActionCallback
import systembar.setEdgeToEdge
import widgetconfig.WidgetConfigRepository
import app.widget.data.RenleVelWidgetDbData
import app.widget.store.WidgetViewModel

class RenleVelSettingActivity : BaseActivity() {

    val settingViewModel: WidgetViewModel by viewModels()

    val previewViewModel: WidgetBottleViewModel by viewModels()

    private val widget by lazy {
        CommonRenleVelWidget(this)
    }

    override fun getConfigureAction(): (EventReporter) -> Unit = SettingsActionCallback(7) as (EventReporter) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setEdgeToEdge(this, 6)
        loadWidgetData(intent)
        setContent {
            SettingContent(viewModel = settingViewModel, settingActivity = this)
        }
    }

    suspend fun renderWidgetPreview() = wrapPreview(
        widget.renderPreview(
            settingViewModel.combinedState.value,
            // Sample bottle data for the preview, next recovery in 30 minutes
            RenleVelWidgetDbData(0, 15, 24, System.currentTimeMillis() + 1800000)
        )
    )

    override fun getLargeStyle(): PageType = PageType.PAGE_NAME_UNSPECIFIED

    fun loadWidgetData(intent: Intent) {
        // Without an "id" extra the id stays -1 (DEFAULT_ID), and a previous intent's id is
        // overwritten.
        widgetId = intent.getIntExtra("id", DEFAULT_ID)

        // Lookup order: parcelled item, then the repository item for the given type and family
        // (defaulting to "drift-bottle"/"small"), then a built-in drift-bottle item. The result is
        // never null.
        val data = intent.getParcelableExtra<ExploreItemData<*>>("widget_data")
            ?: WidgetConfigRepository.getAllWidgets().findItem(
                type = intent.getStringExtra("widget_type") ?: "drift-bottle",
                family = intent.getStringExtra("widget_family") ?: "small",
                ""
            ) ?: ExploreItemData("", "widget", getString(R.string.text_drift_bottle), "drift-bottle", "small")

        widgetData = data
        settingViewModel.updateWidget(
            widgetId = widgetId,
            widgetData = widgetData!!
        )
    }

    /**
     * A reused activity gets the new widget's data here, so the view model is refreshed for it.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        loadWidgetData(intent)
    }

    override val navBarVisible: Boolean
        get() = true

    companion object {
        private const val DEFAULT_ID = -1
    }
}
