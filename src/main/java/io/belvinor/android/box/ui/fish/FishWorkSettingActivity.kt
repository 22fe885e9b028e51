/*
 * Sets up the settings screen for a fish work widget. onCreate reads the widget id and item data
 * from the launching intent, then hands the screen to a Compose content. Two view models and two
 * widgets are each obtained through FishWidgetFactory with a different selector number.
 * renderPreview picks the countdown or money widget by widget type and turns the current combined
 * state into a preview image; it reads widgetData, so it depends on onCreate having run first.
 */
package io.belvinor.android.box.ui.fish

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.bradalor.birth.R
import app.birth.action.ExploreRepository
import app.widget.fish.FishSettingAction
import app.widget.fish.FishWorkSettingContent
import explore.widget.FishWidgetViewModel
import app.widget.fish.FishWidgetFactory
import io.belvinor.android.box.base.BaseActivity
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.widget.fish.CommonFishWorkCountdownWidget
import io.belvinor.android.box.widget.fish.CommonFishWorkMoneyWidget
import page.PageType
import preview.toPreviewImage
import app.widget4.GlideImageEngine
import app.widget.store.WidgetViewModel
import androidx.compose.runtime.currentComposer

class FishWorkSettingActivity : BaseActivity() {
    override var widgetId: Int = -1
    /**
     * Created on first access and kept across configuration changes; the factory result is cast,
     * so a non-factory result fails with ClassCastException.
     */
    val viewModel: FishWidgetViewModel by viewModels { FishWidgetFactory(this, 0)() as androidx.lifecycle.ViewModelProvider.Factory }

    val widgetViewModel: WidgetViewModel by viewModels { FishWidgetFactory(this, 1)() as androidx.lifecycle.ViewModelProvider.Factory }

    /**
     * Built once per activity instance, on the first renderPreview that needs it.
     */
    val countdownWidget: CommonFishWorkCountdownWidget by lazy { FishWidgetFactory(this, 2)() as CommonFishWorkCountdownWidget }
    val moneyWidget: CommonFishWorkMoneyWidget by lazy { FishWidgetFactory(this, 3)() as CommonFishWorkMoneyWidget }

    override fun getLargeStyle(): PageType = PageType.COMMON_WIDGET_EDIT
    override fun getConfigureAction(): Function1<app.track.EventReporter, Unit> = { FishSettingAction(this, 0).invoke(it) }
    override val isPreviewEnabled: Boolean
        get() = true

    // Renders the countdown widget for "fiwoco", the money widget otherwise.
    suspend fun renderPreview() =
        if (widgetData?.widgetType == "fiwoco") {
            // combinedState.value is read once at call time, so the preview is a snapshot and
            // later state changes do not redraw it.
            toPreviewImage(countdownWidget.renderPreview(widgetViewModel.combinedState.value, Any()))
        } else {
            toPreviewImage(moneyWidget.renderPreview(widgetViewModel.combinedState.value, Any()))
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GlideImageEngine.setEdgeToEdge(this)
        intent.run {
            // Stays -1, the field default, when the extra is absent.
            widgetId = getIntExtra("id", -1)
            // Three-step fallback: the parcelable extra, then a repository lookup defaulting to
            // type "fiwoco" and family "small", then a newly built item titled from a string
            // resource, so widgetData is never null after this block.
            widgetData = getParcelableExtra<ExploreItemData<*>>("widget_data")
                ?: ExploreRepository.getInstance()
                    .findItem(
                        getStringExtra("widget_type") ?: "fiwoco",
                        getStringExtra("widget_family") ?: "small",
                        ""
                    )
                ?: ExploreItemData<android.os.Parcelable>(
                    "", "widget",
                    getString(R.string.app_widget_fiwocodo),
                    "fiwoco",
                    "small"
                )
        }
        // Runs after widgetData is assigned, so the content sees the resolved item.
        setContent {
            FishWorkSettingContent(this, 1).invoke(currentComposer, 0)
        }
    }
}
