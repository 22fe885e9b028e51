/*
 * Hosts the count-down widget editor: it reads which widget it edits from the launch intent, shows
 * the editing screen in Compose, and renders preview bitmaps of the result. Two view models split
 * the state. The edit one holds the selected event ids and the widget data, and the preview one
 * holds the appearance state. The event picker's result is written back into the edit model's
 * selectedIdsFlow. renderWidgets later reads those ids, loads the events from the database and
 * draws previews with the lazily built single or multiple widget renderer. readIntent runs in
 * onCreate before setContent and again on each new intent.
 */
package io.belvinor.android.box.ui.countdown

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.ui.graphics.ImageBitmap
import androidx.core.content.IntentCompat
import app.data.repository.WidgetRepository
import app.widget.data.CountDownWidgetDbData
import widget.viewmodel.WidgetViewModel as CountDownDayViewModel
import app.bluetooth.BluetoothActivityContract as CountDownEventContract
import app.birth.action.ExploreRepository
import io.belvinor.android.box.base.BaseActivity
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.standby.StandbyId
import io.belvinor.android.box.widget.countdown.CommonMultipleCountDownDayWidget
import io.belvinor.android.box.widget.countdown.CommonSingleCountDownDayWidget
import page.PageType
import app.widget4.GlideImageEngine
import app.widget.store.WidgetViewModel as WidgetStyleViewModel
import app.widget.data.WidgetAppearance
import androidx.lifecycle.ViewModelProvider
import app.countdown.widget.CountDownDayFactory
import app.countdown.widget.CountDownDayActivityContent
import androidx.compose.runtime.currentComposer

class CountDownDayActivity : BaseActivity() {

    /**
     * Stays -1 until readIntent runs, and stays -1 after that if the intent has no "id" extra.
     */
    override var widgetId = -1

    /**
     * JvmName keeps this delegated property's generated getter apart from getEditViewModel()
     * below. Kind 0 of CountDownDayFactory yields the ViewModelProvider.Factory used to build the
     * edit model.
     */
    @get:JvmName("editViewModelLazy")
    private val editViewModel by viewModels<CountDownDayViewModel> { CountDownDayFactory(this, 0)() as ViewModelProvider.Factory }

    /**
     * Renamed for the same reason as editViewModel, so it does not clash with
     * getPreviewViewModel(). Kind 1 yields the factory for the appearance model.
     */
    @get:JvmName("previewViewModelLazy")
    private val previewViewModel by viewModels<WidgetStyleViewModel> { CountDownDayFactory(this, 1)() as ViewModelProvider.Factory }

    /**
     * Built on first use, so no renderer exists until a preview is drawn. Kinds 2 and 3 yield the
     * multiple and single renderers.
     */
    private val multipleWidget by lazy {
        CountDownDayFactory(this, 2)() as CommonMultipleCountDownDayWidget
    }
    private val singleWidget by lazy {
        CountDownDayFactory(this, 3)() as CommonSingleCountDownDayWidget
    }

    /**
     * Registered while the activity is being constructed, because result launchers must be
     * registered before the activity starts. A null result leaves the current selection untouched.
     */
    private val resultLauncher = registerForActivityResult(CountDownEventContract(this)) {
        if (it != null) {
            editViewModel.selectedIdsFlow.value = it as IntArray
        }
    }

    override fun getLargeStyle(): PageType {
        return PageType.COMMON_WIDGET_EDIT
    }

    /**
     * Returns a suspend lambda rather than a list, so the caller chooses when and where rendering
     * runs.
     */
    fun getPreviewAction(): suspend () -> List<ImageBitmap> = {
        renderWidgets(this@CountDownDayActivity)
    }

    override fun isEdgeToEdge(): Boolean {
        return true
    }

    fun getPreviewViewModel() = previewViewModel

    fun getEditViewModel() = editViewModel

    /** The edit view model under the name the setting page's composable (ComposeContentLambda kind 1) reads it. */
    fun getCountDownViewModel() = editViewModel

    /** The preview (appearance) view model under the name ComposeContentLambda kind 1 reads it. */
    fun getMainViewModel() = previewViewModel

    /** Opens the count-down event picker with the current selection; the result lands in resultLauncher. */
    fun openEventPicker() = resultLauncher.launch(editViewModel.selectedIdsFlow.value)

    // Renders one preview for a standby widget, otherwise one per position (0..2).
    suspend fun renderWidgets(activity: CountDownDayActivity): List<ImageBitmap> {
        return with(activity) {
            // Only ids of rows the DAO returns are passed on, in the order it returns them. For
            // example, if it returns rows 3 and 9 for a selection of [3, 7, 9], previews use [3,
            // 9].
            val eventIds = WidgetRepository.getInstance().db.countDownEventDao()
                .getByIds(editViewModel.selectedIdsFlow.value)
                .map {
                    it.id
                }
            // A standby id in the intent yields exactly one preview with the single renderer and
            // theme 1. Otherwise three previews, themes 0, 1 and 2, are drawn. Every preview uses
            // id 0, not widgetId.
            if (IntentCompat.getParcelableExtra(intent, "standby_id_data", StandbyId::class.java) != null) {
                listOf(
                    singleWidget.renderPreview(
                        (previewViewModel.combinedState.value as WidgetAppearance?),
                        CountDownWidgetDbData(id = 0, theme = 1, data = eventIds)
                    )
                )
            } else {
                // Medium widgets preview with the multiple renderer. Every other size uses the
                // single renderer.
                if (editViewModel.widgetData.isMediumWidget) {
                    listOf(
                        multipleWidget.renderPreview(
                            (previewViewModel.combinedState.value as WidgetAppearance?),
                            CountDownWidgetDbData(id = 0, theme = 0, data = eventIds),
                        ),
                        multipleWidget.renderPreview(
                            (previewViewModel.combinedState.value as WidgetAppearance?),
                            CountDownWidgetDbData(id = 0, theme = 1, data = eventIds),
                        ),
                        multipleWidget.renderPreview(
                            (previewViewModel.combinedState.value as WidgetAppearance?),
                            CountDownWidgetDbData(id = 0, theme = 2, data = eventIds),
                        ),
                    )
                } else {
                    listOf(
                        singleWidget.renderPreview(
                            (previewViewModel.combinedState.value as WidgetAppearance?),
                            CountDownWidgetDbData(id = 0, theme = 0, data = eventIds),
                        ),
                        singleWidget.renderPreview(
                            (previewViewModel.combinedState.value as WidgetAppearance?),
                            CountDownWidgetDbData(id = 0, theme = 1, data = eventIds),
                        ),
                        singleWidget.renderPreview(
                            (previewViewModel.combinedState.value as WidgetAppearance?),
                            CountDownWidgetDbData(id = 0, theme = 2, data = eventIds),
                        ),
                    )
                }
            }
        }
    }

    /**
     * A parcelable "widget_data" extra takes priority. Without it, the item is looked up by type
     * and family, which default to "countdown" and "medium".
     */
    fun readIntent(intent: Intent) {
        widgetId = intent.getIntExtra("id", -1)
        widgetData = intent.getParcelableExtra<ExploreItemData<*>>("widget_data")
            ?: ExploreRepository.getInstance()
                .findItem(
                    intent.getStringExtra("widget_type") ?: "countdown",
                    intent.getStringExtra("widget_family") ?: "medium",
                    ""
                )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GlideImageEngine.setEdgeToEdge(this)
        // Must come before setContent, so the composable first reads widgetId and widgetData from
        // this intent.
        readIntent(intent)
        setContent {
            CountDownDayActivityContent(this@CountDownDayActivity, 1).invoke(currentComposer, 0)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The activity's own intent is not replaced here, so the standby check in renderWidgets
        // keeps reading the launch intent.
        readIntent(intent)
    }
}
