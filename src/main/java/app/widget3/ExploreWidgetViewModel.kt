/*
 * Holds the editing state of one sign widget in state flows and saves it to the database.
 * WidgetEnableCheckJob fills the flows from the stored row, the settings screen reads them and
 * calls the setters, then insertWidget stores a new widget or update rewrites the one whose id is
 * in widgetIdFlow. Several flows map to columns with other names.
 */
package app.widget3

import app.data.repository.WidgetRepository

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.photo.setting.SettingsValueSupplier
import app.util.calendar.DateRangeUtil
import app.widget.data.SignWidgetDbData
import app.widget.data.WidgetDraft
import io.belvinor.android.box.data.ExploreItemData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import androidx.compose.ui.graphics.ImageBitmap

class ExploreWidgetViewModel(
    widgetData: ExploreItemData<*>,
    widgetId: Int,
    title: String?
) : ViewModel() {

    val widgetDataFlow = MutableStateFlow(widgetData)
    val widgetDataRef = widgetDataFlow.asStateFlow()

    val widgetIdFlow = MutableStateFlow(widgetId)
    val widgetIdRef = widgetIdFlow.asStateFlow()

    /**
     * Applies it >= 0 to the id; WidgetEnableCheckJob loads the stored row only while this value
     * is true.
     */
    val widgetStateFlow = widgetIdRef.toFlow {
        it >= 0
    }
    /**
     * Fetched once at construction and shared by insertWidget, the lookup in update and the
     * refresh job.
     */
    val widgetDao =
        WidgetRepository.getInstance()
            .db
            .signWidgetDao()

    /**
     * Carries the repeat mode: it is saved as repeatMode and passed to nextPeriodStart.
     */
    val positionFlow = MutableStateFlow(0)
    val positionRef = positionFlow.asStateFlow()

    /**
     * Saved and loaded as the selectedStyle column.
     */
    val countFlow = MutableStateFlow(0)
    val countRef = countFlow.asStateFlow()

    val titleFlow = MutableStateFlow(title)
    val titleRef = titleFlow.asStateFlow()

    /**
     * The target defaults to 10 days until setSize or the refresh job replaces it.
     */
    val sizeFlow = MutableStateFlow(10)
    val sizeRef = sizeFlow.asStateFlow()

    /**
     * Saved and loaded as signedDays; setIndex writes it.
     */
    val indexFlow = MutableStateFlow(0)
    val indexRef = indexFlow.asStateFlow()

    val isRunningState = mutableStateOf(false)
    val isEnabledState = mutableStateOf(false)
    val statusState = mutableStateOf<List<ImageBitmap>>(emptyList())

    /**
     * Filled by the refresh job; neither insertWidget nor update writes it back.
     */
    val timestampFlow = MutableStateFlow(0L)
    val timestampRef = timestampFlow.asStateFlow()

    val durationFlow = MutableStateFlow(0L)
    val durationRef = durationFlow.asStateFlow()

    val rowIdFlow = MutableStateFlow(0)
    val rowIdRef = rowIdFlow.asStateFlow()

    /**
     * The flows the sign setting screen (SignSettingContent) collects, under the names it reads:
     * the preview is redrawn when the style (which picks the background and text colours), the
     * target day count or the title changes; previewState is the widget item the preview renders,
     * widgetList the rendered preview pages.
     */
    @JvmField val backgroundColor = positionRef
    @JvmField val titleColor = indexRef
    @JvmField val title = titleRef
    @JvmField val previewState = widgetDataRef
    @JvmField val widgetList = statusState

    val converterState = lazy(SettingsValueSupplier(11))

    /**
     * Builds a new row from the current flows, takes the next reset time from the repeat mode,
     * inserts the row and then records a WidgetDraft for it, returning the new row id. The
     * database calls run on the calling thread.
     */
    fun insertWidget(): Int {
        val db = WidgetRepository.getInstance().db
        val widgetData = widgetDataRef.value
        val name = widgetData.name
        val widgetType = widgetData.widgetType
        val widgetFamily = widgetData.widgetFamily
        val count = indexRef.value
        val len = countRef.value
        val title = titleRef.value
        val target = sizeRef.value
        val repeatMode = positionRef.value
        val signedTime = DateRangeUtil.nextPeriodStart(repeatMode)
        val signWidgetData = SignWidgetDbData(
            family = widgetFamily,
            type = widgetType,
            name = name.orEmpty(),
            signedDays = count,
            selectedStyle = len,
            title = title.orEmpty(),
            repeatMode = repeatMode,
            target = target,
            nextResetTimeInMilliseconds = signedTime
        )
        // The sign row must go in first, because its returned id becomes the draft's interval and
        // the return value, narrowed to Int.
        val insert = widgetDao.insert(signWidgetData)
        val distanceWidgetDao = db.myLocalWidgetDao()
        val widgetDraft = WidgetDraft()
        widgetDraft.interval = insert.toInt()
        widgetDraft.type = widgetType
        widgetDraft.family = widgetFamily
        distanceWidgetDao.insert(widgetDraft)
        return insert.toInt()
    }

    fun setIndex(index: Int) {
        indexFlow.update { index }
    }

    fun setSize(size: Int) {
        sizeFlow.update { size }
    }

    /**
     * Copies the current flows over the stored row, so family, type, name and reset time keep
     * their stored values. If no row has that id, nothing is written, yet the id is still
     * returned.
     */
    fun update(): Int {
        val db = WidgetRepository.getInstance().db
        val widgetData = widgetDao.findById(
            widgetIdFlow.value
        )
        if (widgetData != null) {
            val count = indexFlow.value
            val len = countFlow.value
            val title = titleFlow.value
            val target = sizeFlow.value
            val repeatMode = positionFlow.value
            db.signWidgetDao().update(
                widgetData.copy(
                    signedDays = count,
                    selectedStyle = len,
                    title = title.orEmpty(),
                    target = target,
                    repeatMode = repeatMode
                )
            )
        }
        return widgetIdFlow.value
    }
}
