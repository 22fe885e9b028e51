/*
 * Holds the editing state of a countdown widget: the selected event ids and the theme index. Each
 * is kept as a MutableStateFlow with a read-only StateFlow view. The constructor seeds this state
 * from the stored widget row when editing. When creating, it seeds it from existing events, or
 * from default events it inserts. saveWidget then writes a new widget row plus a local widget
 * record, while update rewrites the row that widgetId names.
 */
package widget.viewmodel

import app.data.repository.WidgetRepository

import androidx.lifecycle.ViewModel
import app.data.store.PermissionDialogHelper
import app.widget.data.CountDownEventDbData
import app.widget.data.CountDownWidgetDbData
import app.widget.data.WidgetDraft
import io.belvinor.android.box.data.ExploreItemData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * A negative widgetId means a new widget with no stored configuration; otherwise it is the
 * countDownWidgetDao row id to edit.
 */
class WidgetViewModel(
    val widgetId: Int,
    val widgetData: ExploreItemData<*>,
) : ViewModel() {
    /**
     * Always true; nothing in this class ever changes it.
     */
    val readyFlow: StateFlow<Boolean> = MutableStateFlow(true).asStateFlow()
    val selectedIdsFlow = MutableStateFlow(intArrayOf())
    val selectedIdsState: StateFlow<IntArray> = selectedIdsFlow.asStateFlow()
    /**
     * Theme index; it is loaded from the stored row's theme and written back as theme by
     * saveWidget and update.
     */
    val indexFlow = MutableStateFlow(0)
    val indexState: StateFlow<Int> = indexFlow.asStateFlow()
    val modeFlow = MutableStateFlow(emptyList<CountDownEventDbData>())
    val modeState: StateFlow<List<CountDownEventDbData>> = modeFlow.asStateFlow()
    /** The rendered theme previews (ImageBitmaps) the setting page pages through; CountDownActivityEffect fills them. */
    @JvmField val previewsFlow = MutableStateFlow(emptyList<Any?>())
    /**
     * A read-only view of previewsFlow, so readers see every list the effect publishes.
     */
    @JvmField val positionFlow: StateFlow<List<Any?>> = previewsFlow.asStateFlow()
    /** The selected event ids, under the name CountDownDayActivityContent keys its preview effect on. */
    @JvmField val widgetIds: StateFlow<IntArray> = selectedIdsState

    init {
        if (widgetId >= 0) {
            val data = WidgetRepository.getInstance().db.countDownWidgetDao().getById(widgetId)
            // A missing row leaves theme 0 and an empty selection. The stored data list is treated
            // as Ints when it is converted to an IntArray.
            indexFlow.update { data?.theme ?: 0 }
            selectedIdsFlow.update {
                ((data?.data ?: emptyList<Int>()) as List<Int>).toIntArray()
            }
        } else {
            val database = WidgetRepository.getInstance().db

            val allEvents = database.countDownEventDao().getAll()
            if (allEvents.isEmpty()) {
                fun createInt(data: CountDownEventDbData): Int {
                    return database.countDownEventDao().insert(data).toInt()
                }

                // No events yet: the three default events are always stored, the widget shows as many as fit
                selectedIdsFlow.update {
                    // Medium widgets keep all three inserted ids in insertion order, and distinct
                    // drops any id the DAO returns twice.
                    if (widgetData.isMediumWidget) {
                        mutableListOf(
                            createInt(CountDownEventDbData(id = 0, eventName = "距离周末", eventDate = "2022-02-19", repeatMode = "每周重复", countMode = "mode_negative")),
                            createInt(CountDownEventDbData(id = 0, eventName = "今年剩余", eventDate = "2023-01-01", repeatMode = "每年重复", countMode = "mode_negative")),
                            createInt(CountDownEventDbData(id = 0, eventName = "在一起已经", eventDate = "2021-08-12", repeatMode = "", countMode = "mode_positive")),
                        ).take(3).distinct().toIntArray()
                    } else {
                        mutableListOf(
                            createInt(CountDownEventDbData(id = 0, eventName = "距离周末", eventDate = "2022-02-19", repeatMode = "每周重复", countMode = "mode_negative")),
                            createInt(CountDownEventDbData(id = 0, eventName = "今年剩余", eventDate = "2023-01-01", repeatMode = "每年重复", countMode = "mode_negative")),
                            createInt(CountDownEventDbData(id = 0, eventName = "在一起已经", eventDate = "2021-08-12", repeatMode = "", countMode = "mode_positive")),
                        ).take(1).toIntArray()
                    }
                }
            } else {
                // Selection follows getAll order. For example, ids [5, 2, 9, 4] give [5, 2, 9] for
                // a medium widget and [5] otherwise.
                selectedIdsFlow.update {
                    if (widgetData.isMediumWidget) {
                        allEvents.take(3).map { it.id }.distinct().toIntArray()
                    } else {
                        allEvents.take(1).map { it.id }.toIntArray()
                    }
                }
            }
        }
    }

    /**
     * @return widgetId
     * */
    fun saveWidget(): Int {
        val db = WidgetRepository.getInstance().db

        // Inserts a new row whatever widgetId is, passing id 0; the returned value becomes the
        // draft's interval.
        val insert = db.countDownWidgetDao().insert(
            CountDownWidgetDbData(
                id = 0,
                data = selectedIdsState.value.toList(),
                theme = indexState.value,
            )
        )

        // The widget row must be inserted first because its returned id goes into the draft. For
        // example, an insert returning 7L gives interval 7, and saveWidget returns 7.
        val result = WidgetDraft().apply {
            interval = insert.toInt()
            type = widgetData.widgetType
            family = widgetData.widgetFamily
        }

        db.myLocalWidgetDao().insert(result)

        return result.interval
    }

    /**
     * @return widgetId
     * */
    fun update(): Int {
        val db = WidgetRepository.getInstance().db
        // If no row has this widgetId, for instance when it is negative, nothing is written but
        // widgetId is still returned.
        db.countDownWidgetDao().getById(widgetId)?.let { data ->
            db.countDownWidgetDao().update(
                data.copy(
                    data = selectedIdsState.value.toList(),
                    theme = indexState.value,
                )
            )
        }

        return widgetId
    }
}
