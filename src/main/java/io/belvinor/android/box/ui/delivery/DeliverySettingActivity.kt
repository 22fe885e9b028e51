/*
 * Settings page for the 4x2 delivery widget. loadWidgetData turns an intent into widget data and
 * an id and pushes both into the state flows of settingsViewModel. onCreate does this before
 * setContent, and onNewIntent repeats it so a relaunch updates the same view model instead of
 * composing new content. renderDeliveryPreview draws a preview image through the widget's
 * renderPreview, using the current combinedState of secondaryViewModel and two fixed sample
 * deliveries.
 */
package io.belvinor.android.box.ui.delivery

import io.belvinor.android.box.data.ExploreItemDefaultEntry
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.bradalor.birth.R
import app.delivery.ui.WidgetSettingViewModel
import app.birth.action.ExploreRepository
import io.belvinor.android.box.base.BaseActivity
import io.belvinor.android.box.data.DeliveryData
import io.belvinor.android.box.data.DeliveryDataItem
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.widget.delivery.CommonDelivery4x2Widget
import kotlinx.coroutines.flow.update
import page.PageType
import androidx.lifecycle.ViewModelProvider
import app.delivery.ui.DeliverySettingContent
import app.delivery.ui.DeliverySettingFactory
import preview.PreviewImage
import app.widget4.GlideImageEngine
import app.widget.store.WidgetViewModel

class DeliverySettingActivity : BaseActivity() {

    /**
     * Built on first access from DeliverySettingFactory(this, 2). The cast throws
     * ClassCastException at that moment if the factory returns any other type.
     */
    val deliveryWidget by lazy { DeliverySettingFactory(this, 2)() as CommonDelivery4x2Widget }

    companion object {

        /**
         * Reads combinedState.value once, so the image shows the state at call time and does not
         * follow later changes. The two delivery entries are fixed sample text, not real tracking
         * data.
         */
        @JvmStatic
        suspend fun renderDeliveryPreview(activity: DeliverySettingActivity) = PreviewImage.of(
            activity.deliveryWidget.renderPreview(
                activity.secondaryViewModel.combinedState.value,
                DeliveryData(
                    listOf(
                        DeliveryDataItem("顺丰", "RECEIVED", "2021-09-27 09:00:10"),
                        DeliveryDataItem("圆通", "DEALING", "2021-09-27 09:00:10"),
                    )
                )
            )
        )
    }

    override fun getConfigureAction(): (app.track.EventReporter) -> Unit = app.delivery.ui.DeliverySettingConfigurer(this, 0)

    fun getSetupContent(): (@Composable () -> Unit)? = {
        DeliverySettingContent(this)
    }

    override fun getLargeStyle() = PageType.COMMON_WIDGET_EDIT

    val settingsViewModel by viewModels<WidgetSettingViewModel> { DeliverySettingFactory(this, 0)() as ViewModelProvider.Factory }

    private val secondaryViewModel by viewModels<WidgetViewModel> { DeliverySettingFactory(this, 1)() as ViewModelProvider.Factory }

    fun loadWidgetData(intent: Intent) {
        // Used only by the last fallback below, where it becomes the default item's size.
        val size = intent.getStringExtra("widget_family") ?: "medium"
        // Three-step fallback: the parcelable extra, then a repository lookup (type "delivery" and
        // family "medium" by default), then a blank default item titled from app_delivery_widget.
        // The chain therefore ends in a value rather than null.
        widgetData = intent.getParcelableExtra<ExploreItemData<*>>("widget_data")
            ?: ExploreRepository.getInstance()
                .findItem(
                    intent.getStringExtra("widget_type") ?: "delivery",
                    intent.getStringExtra("widget_family") ?: "medium",
                    "",
                )
                ?: ExploreItemData<ExploreItemDefaultEntry>("", "widget", getString(R.string.app_delivery_widget), "delivery", size)

        widgetId = intent.getIntExtra("id", -1)

        val viewModel = settingsViewModel
        // The !! relies on the fallback chain above having produced an item.
        val data = widgetData!!
        val id = widgetId
        // Each update replaces the whole value, so a later intent overwrites the data and id from
        // an earlier one.
        viewModel.widgetDataState.update { data }
        viewModel.widgetIdState.update { id }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        GlideImageEngine.setEdgeToEdge(this)
        loadWidgetData(
            intent = intent
        )

        setContent {
            DeliverySettingContent(this)
        }
    }

    /**
     * Reloads from the new intent into the same settingsViewModel flows. setContent is not called
     * again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        loadWidgetData(
            intent = intent
        )
    }
}
