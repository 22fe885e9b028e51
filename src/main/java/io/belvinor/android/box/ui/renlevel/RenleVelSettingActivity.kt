/*
 * Hosts the settings screen for a drift-bottle style widget. On creation, and again on each new
 * intent, it resolves the widget id and its item data from the launching Intent, then pushes them
 * into settingViewModel before the Compose content reads them. The preview path renders the widget
 * from the view model's current combined state together with fixed sample bottle data.
 */
package io.belvinor.android.box.ui.renlevel

import io.belvinor.android.box.data.ExploreItemDefaultEntry
import app.track.EventReporter
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.ViewModelProvider
import app.renlevel.setting.RenleVelFactoryProvider
import app.renlevel.setting.SettingsContentLambda
import app.renlevel.setting.WidgetBottleViewModel
import com.bradalor.birth.R
import io.belvinor.android.box.base.BaseActivity
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.widget.renlevel.CommonRenleVelWidget
import page.PageType
import app.calendar.lunar.SettingsActionCallback
import androidx.activity.enableEdgeToEdge
import app.birth.action.ExploreRepository
import app.widget.data.RenleVelWidgetDbData
import app.widget.store.WidgetViewModel

class RenleVelSettingActivity : BaseActivity() {

    /**
     * Both view models are built by the same factory provider, told apart only by the index
     * argument: 0 here, 1 for previewViewModel.
     */
    val settingViewModel: WidgetViewModel by viewModels { RenleVelFactoryProvider(this, 0)() as ViewModelProvider.Factory }

    val previewViewModel: WidgetBottleViewModel by viewModels { RenleVelFactoryProvider(this, 1)() as ViewModelProvider.Factory }

    private val widget by lazy {
        CommonRenleVelWidget(applicationContext)
    }

    override fun getConfigureAction(): (EventReporter) -> Unit = SettingsActionCallback(7) as (EventReporter) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Runs before setContent, so the view model already holds this widget when the content is
        // first composed.
        loadWidgetData(intent)
        setContent(null, composableLambdaInstance(1955895192, true, SettingsContentLambda(this, 1)) as @Composable () -> Unit)
    }

    /**
     * Reads combinedState.value once, at call time, and wraps the one rendered preview in a
     * single-element list.
     */
    suspend fun renderWidgetPreview() = listOf(
        widget.renderPreview(
            settingViewModel.combinedState.value,
            // Sample bottle data for the preview, next recovery in 30 minutes
            RenleVelWidgetDbData(0, 15, 24, System.currentTimeMillis() + 1800000)
        )
    )

    override fun getLargeStyle(): PageType = PageType.PAGE_NAME_UNSPECIFIED

    fun loadWidgetData(intent: Intent) {
        // A missing "id" extra yields DEFAULT_ID, -1.
        widgetId = intent.getIntExtra("id", DEFAULT_ID)

        // Data is resolved in three steps: a parcelable "widget_data" extra, else a repository
        // lookup by type and family (defaulting to "drift-bottle" and "small"), else a freshly
        // built default drift-bottle item, so data is never null.
        val data = intent.getParcelableExtra<ExploreItemData<*>>("widget_data")
            ?: ExploreRepository.getInstance().findItem(
                intent.getStringExtra("widget_type") ?: "drift-bottle",
                intent.getStringExtra("widget_family") ?: "small",
                ""
            ) ?: ExploreItemData<ExploreItemDefaultEntry>("", "widget", getString(R.string.text_drift_bottle), "drift-bottle", "small")

        widgetData = data
        // The !! holds because widgetData was just set from the non-null data.
        settingViewModel.updateWidget(
            id = widgetId,
            widgetData = widgetData!!
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Reloads from the new intent, so a reused activity switches to the newly requested widget
        // instead of keeping the old one.
        loadWidgetData(intent)
    }

    val navBarVisible: Boolean
        get() = true

    companion object {
        const val DEFAULT_ID = -1
    }
}
