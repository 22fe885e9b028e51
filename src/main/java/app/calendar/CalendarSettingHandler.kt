/*
 * Edits and stores a calendar widget's settings, held as two Compose-observable integers: the
 * theme mode and the layout style. restoreSelection loads them from the calendar table for an
 * existing id, or for id -1 derives them from a pattern string. The setting and preview
 * composables let the user change them, and any composable that reads them recomposes. addWidget
 * writes a calendar row and then a draft row that carries the new calendar id, while update
 * rewrites an existing calendar row with the current values.
 */
package app.calendar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import app.data.repository.WidgetRepository
import app.theme.WidgetSettingHandler
import app.widget.dao.CalendarWidgetDao
import app.widget.dao.NormalWidgetDao
import app.widget.data.CalendarWidgetDbData
import app.widget.data.WidgetAppearance
import app.widget.data.WidgetDraft
import app.widget.store.WidgetViewModel
import app.birth.action.ExploreRepository
import app.ui.components.IntBooleanHolder
import app.ui.components.HorizontalPagerPreview
import app.ui.components.WidgetStyleSelector
import androidx.compose.ui.Modifier
import com.bradalor.birth.R
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import kotlinx.coroutines.CoroutineScope

internal class CalendarSettingHandler(widgetKey: String, scope: CoroutineScope) :
    WidgetSettingHandler("calendar", widgetKey, scope) {
    /**
     * Both values are backed by mutableStateOf, so composables that read themeMode or layoutStyle
     * recompose when either value changes.
     */
    private val themeModeState = mutableStateOf(0)
    private val layoutStyleState = mutableStateOf(0)

    val widgetDao: CalendarWidgetDao = WidgetRepository.getInstance().db.calendarWidgetDao() as CalendarWidgetDao

    var layoutStyle: Int
        get() = this.layoutStyleState.value
        set(style) {
            this.layoutStyleState.value = style
        }

    var themeMode: Int
        get() = this.themeModeState.value
        set(mode) {
            this.themeModeState.value = mode
        }

    override fun getTitle(): String {
        // The title is layoutStyle-themeMode, so style 1 with theme 0 gives "1-0". This is the
        // same order that restoreSelection uses when it parses a pattern.
        return "${this.layoutStyle}-${this.themeMode}"
    }

    override suspend fun addWidget(): Int {
        // The row is built with id 0, and the id returned by insert is what gets narrowed to Int
        // and used for the draft and the return value.
        val insertId = widgetDao.insert(CalendarWidgetDbData(0, this.themeMode, this.layoutStyle))
        val normalDao = WidgetRepository.getInstance().db.myLocalWidgetDao()
        val draft = WidgetDraft()
        val id = insertId.toInt()
        // The draft records the calendar row id in its interval field, together with this
        // handler's type and family.
        draft.interval = id
        draft.type = widgetType
        draft.family = widgetFamily
        normalDao.insert(draft)
        return id
    }

    override suspend fun update(id: Int): Int {
        // If there is no row for this id, nothing is written, but the id is still returned.
        widgetDao.findById(id)?.let { data ->
            widgetDao.update(CalendarWidgetDbData(data.id, this.themeMode, this.layoutStyle))
        }
        return id
    }

    override fun restoreSelection(id: Int, widgetData: ExploreItemData<*>) {
        // An existing row overwrites both values; if no row is found, the current values stay as
        // they are.
        widgetDao.findById(id)?.let {
            this.themeMode = it.theme
            this.layoutStyle = it.style
        }
        // Only a new widget (id -1) goes on to take its defaults from a pattern. Any other id
        // stops here, even when no row was found.
        if (id != -1) return
        // Fall back to the default explore entry when the widget data carries no pattern
        val pattern = (widgetData.entry as ExploreItemDefaultEntry?)?.pattern
            ?: (ExploreRepository.getInstance().findItem(widgetType, widgetFamily, "")
                ?.entry as ExploreItemDefaultEntry?)?.pattern
            ?: "LIGHT"
        // A pattern "a-b" sets layoutStyle a and themeMode b, so "0-1" gives style 0 with theme 1.
        // LIGHT and DARK set only the theme, to 0 and 1, and any other string changes nothing.
        when (pattern) {
            "LIGHT" -> this.themeMode = 0
            "0-0" -> {
                this.themeMode = 0
                this.layoutStyle = 0
            }
            "0-1" -> {
                this.themeMode = 1
                this.layoutStyle = 0
            }
            "1-0" -> {
                this.themeMode = 0
                this.layoutStyle = 1
            }
            "1-1" -> {
                this.themeMode = 1
                this.layoutStyle = 1
            }
            "DARK" -> this.themeMode = 1
        }
    }

    @Composable
    override fun setting() {
        // Only the small family offers a layout choice; every other family shows no setting
        // controls.
        if (widgetFamily != "small") return
        val options = listOf(
            IntBooleanHolder(R.drawable.ill_calendar_2x2_style0_preview, false),
            IntBooleanHolder(R.drawable.ill_calendar_2x2_style1_preview, false),
        )
        val currentStyle = this.layoutStyle
        // The callback is remembered per handler, so the same instance is passed to the selector
        // on each recomposition.
        val onSelect = remember(this) {
            { style: Int ->
                this.layoutStyle = style
            }
        }
        WidgetStyleSelector(Modifier, options, currentStyle, onSelect)
    }

    @Composable
    override fun preview() {
        val viewModel = viewModel<WidgetViewModel>()
        val collectAsState = viewModel.combinedState.collectAsState()
        val currentStyle = this.layoutStyle
        // For the small family, the preview shows both theme modes in the current layout; other
        // families always preview layout 0. The list is keyed on the style so that it is rebuilt
        // when the style changes.
        val list = remember(widgetFamily, currentStyle) {
            if (widgetFamily == "small") {
                listOf(CalendarWidgetDbData(0, 0, layoutStyle), CalendarWidgetDbData(0, 1, layoutStyle))
            } else {
                listOf(CalendarWidgetDbData(0, 0, 0), CalendarWidgetDbData(0, 1, 0))
            }
        }
        val widgetAppearance: WidgetAppearance = collectAsState.value
        val modeSelect = this.themeMode
        // The callback passed to the pager writes themeMode, so choosing a page in the preview
        // also changes the stored theme.
        val modeSelect2 = remember(this) {
            { mode: Int ->
                this@CalendarSettingHandler.themeMode = mode
            }
        }
        HorizontalPagerPreview(widgetType, widgetFamily, widgetAppearance, list, modeSelect, modeSelect2)
    }
}
