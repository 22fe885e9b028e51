/*
 * Holds editable widget settings in StateFlows seeded from the constructor and writes them to the
 * widget database. saveWidget inserts a new JalteRioDbData record, then a WidgetDraft linked to it
 * by the generated id. update rewrites the stored record found by widgetIdFlow. updateSpan keeps
 * timeFlow in step with spanFlow, so both reach whichever write runs next.
 */
package app.viewmodel.collect

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.data.repository.WidgetRepository
import app.widget4.mapState
import app.widget.dao.PhotoWidgetEntityDao
import app.widget.data.JalteRioDbData
import app.widget.data.WidgetDraft
import io.belvinor.android.box.data.ExploreItemData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import androidx.compose.ui.graphics.ImageBitmap

class ExploreWidgetViewModel(
    widgetId: Int,
    widgetData: ExploreItemData<*>
) : ViewModel() {
    @JvmField
    val widgetDao: PhotoWidgetEntityDao = WidgetRepository.getInstance().db.jalteRioDao()
    val widgetDataState = MutableStateFlow(widgetData)
    @JvmField val widgetDataFlow = widgetDataState.asStateFlow()

    val widgetIdState = MutableStateFlow(widgetId)
    val widgetIdFlow = widgetIdState.asStateFlow()

    /**
     * Derived from the id as id > 0; WidgetSaveJob reads it to decide whether there is a stored
     * record to update.
     */
    val itemFlow = widgetIdFlow.mapState { it > 0 }

    val columnState = MutableStateFlow(0)
    val columnFlow = columnState.asStateFlow()

    val rowState = MutableStateFlow(0)
    val rowFlow = rowState.asStateFlow()

    val spanState = MutableStateFlow(0)
    @JvmField val spanFlow = spanState.asStateFlow()

    /**
     * Starts at 8, while column, row and span start at 0.
     */
    val sizeState = MutableStateFlow(8)
    @JvmField val sizeFlow = sizeState.asStateFlow()

    val timeState = MutableStateFlow(0L)
    val timeFlow = timeState.asStateFlow()

    @JvmField val pendingState = mutableStateOf<List<List<ImageBitmap>>>(emptyList())

    fun saveWidget(): Int {
        val db = WidgetRepository.getInstance().db
        val value = widgetDataFlow.value
        val name = value.name
        val widgetType = value.widgetType
        val type = value.widgetFamily
        val selectedTheme = columnFlow.value
        val selectedStyle = rowFlow.value
        val target = sizeFlow.value
        val signed = spanFlow.value
        val signedTimeInMilliseconds = timeFlow.value
        val item = JalteRioDbData(
            name = name,
            family = type,
            type = widgetType,
            selectedTheme = selectedTheme,
            selectedStyle = selectedStyle,
            target = target,
            signed = signed,
            signedTimeInMilliseconds = signedTimeInMilliseconds,
        )
        // The value from insert is narrowed to Int; this id links the draft below and is also the
        // return value.
        val id = widgetDao.insert(item).toInt()
        val dao = db.myLocalWidgetDao()
        val widgetData = WidgetDraft().apply {
            interval = id
            this.type = value.widgetType
            family = value.widgetFamily
        }
        dao.insert(widgetData)
        return id
    }

    /**
     * A positive span stamps the current time; zero or negative resets the time to 0. For example,
     * updateSpan(3) sets span to 3 and time to now.
     */
    fun updateSpan(value: Int) {
        spanState.update { value }
        if (value > 0) {
            setTime(System.currentTimeMillis())
        } else {
            setTime(0L)
        }
    }

    fun setTime(value: Long) {
        timeState.update { value }
    }

    fun update(): Int {
        val id = widgetIdFlow.value
        val item = widgetDao.getById(id)
        // When no record has this id, nothing is written and the id is still returned. copy keeps
        // every field not listed here from the stored record.
        if (item != null) {
            val selectedTheme = columnFlow.value
            val selectedStyle = rowFlow.value
            val target = sizeFlow.value
            val signed = spanFlow.value
            val signedTimeInMilliseconds = timeFlow.value
            widgetDao.update(
                item.copy(
                    selectedTheme = selectedTheme,
                    selectedStyle = selectedStyle,
                    target = target,
                    signed = signed,
                    signedTimeInMilliseconds = signedTimeInMilliseconds,
                )
            )
        }
        return widgetIdFlow.value
    }
}
