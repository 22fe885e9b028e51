/*
 * Holds the battery widget's chosen style and pattern page as Compose state, lets the setting
 * screen and pager preview change them, and stores them in the battery widget table.
 * restoreSelection fills both values from a saved row or, for a new widget, from the default
 * entry's pattern string. preview and setting then read and change them, and addWidget or update
 * writes them back. getTitle builds the same pattern strings that restoreSelection parses.
 */
package app.ui.battery

import app.widget.local.insertAndBoxInt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

import androidx.lifecycle.viewmodel.compose.viewModel

import com.bradalor.birth.R

import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry

import app.data.repository.WidgetRepository
import app.locale.LanguageManager.isChinese
import app.theme.WidgetSettingHandler
import app.ui.components.IntBooleanHolder
import app.ui.components.HorizontalPagerPreview
import app.ui.components.WidgetStyleSelector
import app.widget.data.BatteryWidgetDbData
import app.widget.data.WidgetDraft
import app.widget.store.WidgetViewModel
import kotlinx.coroutines.CoroutineScope

class BatterySettingHandler(scope: CoroutineScope) :
    WidgetSettingHandler("battery", "small", scope) {

    private val dao = WidgetRepository.getInstance().db.batteryWidgetDao()

    /**
     * Page index inside the current style's example images; it is saved as selectedTheme.
     */
    private val pattern = mutableIntStateOf(0)
    /**
     * Index into the style list built in setting; it also picks the example images shown by
     * preview.
     */
    @JvmField val selectedStyle = mutableIntStateOf(0)
    @JvmField val styleList = mutableStateOf(emptyList<Int>())

    override fun getTitle(): String {
        // Only style 0 appends the page, so style 0 on page 1 gives "0-1", while style 3 gives
        // "3".
        return if (selectedStyle.value == 0) "${selectedStyle.value}-${pattern.value}" else selectedStyle.value.toString()
    }

    @Composable
    override fun preview() {
        val model = viewModel<WidgetViewModel>()
        val combinedState = model.combinedState.collectAsState()
        // Keyed on the style, so the example images are rebuilt only when the style changes. Style
        // 0 has two pages, styles 6 and 7 have four, styles 1 to 5 have one, and any other index
        // leaves the pager empty.
        LaunchedEffect(selectedStyle.value) {
            styleList.value = when (selectedStyle.value) {
                0 -> listOf(R.drawable.ill_battery_number_example0, R.drawable.ill_battery_number_example1)
                1 -> listOf(R.drawable.ill_battery_character_example0)
                2 -> listOf(R.drawable.ill_battery_paragraph_example0)
                3 -> listOf(R.drawable.ill_battery_plus_example0)
                4 -> listOf(R.drawable.ill_battery_equal_example0)
                5 -> listOf(R.drawable.ill_battery_english_example0)
                6 -> listOf(R.drawable.ill_battery_gradient_example0,R.drawable.ill_battery_gradient_example1,R.drawable.ill_battery_gradient_example2,R.drawable.ill_battery_gradient_example3)
                7 -> listOf(R.drawable.widget_explore_mediality_preview0,R.drawable.widget_explore_mediality_preview1,R.drawable.widget_explore_mediality_preview2,R.drawable.widget_explore_mediality_preview3)

                else -> emptyList()
            }
        }
        // The pager opens on the stored page, and each page change is written back into pattern.
        HorizontalPagerPreview(
            widgetType = widgetType,
            widgetFamily = widgetFamily,
            widgetAppearance = combinedState.value,
            data = styleList.value,
            initialPage = pattern.value,
            onThemeChanged = { pattern.value = it }
        )
    }

    @Composable
    override fun setting() {
        // Position in this list is the style index passed to getSelectedStyle. The flag is true
        // for indices 2, 4 and 7, and the style 0 image depends on isChinese.
        val list = listOf(
            IntBooleanHolder(
                if (isChinese()) R.drawable.ill_battery_style0 else R.drawable.ill_battery_style0_english,
                false
            ),
            IntBooleanHolder(R.drawable.ill_battery_style1, false),
            IntBooleanHolder(R.drawable.ill_battery_style2, true),
            IntBooleanHolder(R.drawable.ill_battery_style3, false),
            IntBooleanHolder(R.drawable.ill_battery_style4, true),
            IntBooleanHolder(R.drawable.ill_battery_style5, false),
            IntBooleanHolder(R.drawable.ill_battery_style6, false),
            IntBooleanHolder(R.drawable.ill_battery_style7, true)
        )

        WidgetStyleSelector(
            list = list,
            selected = selectedStyle.value
        ) { getSelectedStyle(it) }
    }

    override fun needsVip(widgetData: ExploreItemData<*>): Boolean {
        // Only style 2 counts here; widgetData is ignored.
        return selectedStyle.value == 2
    }

    fun getSelectedStyle(position: Int) {
        selectedStyle.value = position
    }

    override fun restoreSelection(appWidgetId: Int, widgetData: ExploreItemData<*>) {
        // When no row exists for this id, both values stay as they were.
        dao.findById(appWidgetId)?.let {
            pattern.value = it.selectedTheme
            getSelectedStyle(position = it.style)
        }

        if (appWidgetId == -1) {
            // 新组件
            (widgetData.entry as ExploreItemDefaultEntry?)?.pattern?.let {
                // "0-0" and "0-1" choose style 0 plus a page, and "1" to "7" choose only the
                // style. Any other string changes nothing.
                when (it) {
                    "0-0" -> {
                        pattern.value = 0
                        getSelectedStyle(0)
                    }

                    "0-1" -> {
                        pattern.value = 1
                        getSelectedStyle(0)
                    }

                    "1" -> getSelectedStyle(1)
                    "2" -> getSelectedStyle(2)
                    "3" -> getSelectedStyle(3)
                    "4" -> getSelectedStyle(4)
                    "5" -> getSelectedStyle(5)
                    "6" -> getSelectedStyle(6)
                    "7" -> getSelectedStyle(7)
                }
            }
            // The callback is optional and is told whether style 2 or 4 was chosen after the
            // defaults were applied.
            val style = selectedStyle.value
            widgetInfo?.invoke(style == 2 || style == 4)
        }
    }

    override suspend fun addWidget(): Int {
        val db = WidgetRepository.getInstance().db
        // The row's id comes from the insert result, which is narrowed to Int. That id is then
        // used as the draft's interval and passed to insertAndBoxInt.
        val insert = dao.insert(BatteryWidgetDbData(0, pattern.value, selectedStyle.value))
        val widgetId = insert.toInt()
        return db.myLocalWidgetDao().insertAndBoxInt(WidgetDraft().apply {
            interval = widgetId
            type = this@BatterySettingHandler.widgetType
            family = this@BatterySettingHandler.widgetFamily
        }, widgetId)
    }

    override suspend fun update(appWidgetId: Int): Int {
        // Only an existing row is updated, and it keeps its id. When no row is found, nothing is
        // written.
        dao.findById(appWidgetId)?.let {
            dao.update(
                BatteryWidgetDbData(
                    it.id,
                    pattern.value,
                    selectedStyle.value,
                )
            )
        }
        // The given id is returned whether or not a row was updated.
        return appWidgetId
    }
}
