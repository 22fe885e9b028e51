/*
 * Sets up the painting widget. The chosen style is held as Compose state, written to the painting
 * DAO, and a draft record is registered in the local-widget DAO. setStyle and setStyleByIndex keep
 * the style name and the picker index in step for each widget family. restoreSelection fills both
 * from a stored row or, for id -1, from the explore entry. The preview writes picker choices back
 * through setStyleByIndex.
 */
package app.painting.setting

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.data.repository.WidgetRepository
import app.widget.dao.MyLocalWidgetDaoImpl
import app.widget.dao.ReminderWidgetEntityDao
import app.widget.dao.PaintingWidgetDaoImpl
import app.navigation.CommonUtils
import app.widget.data.PaintingWidgetDbData
import app.widget.data.WidgetDraft
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.components.HorizontalPagerPreview as PaintingStylePicker
import app.ui.components.RemoteViewContainer as PaintingWidgetPreview
import app.theme.WidgetSettingHandler
import app.widget.store.WidgetViewModel

public class PaintingSettingHandler(
    family: String,
    coroutineScope: CoroutineScope
) : WidgetSettingHandler("painting", family, coroutineScope) {

    /**
     * Declared as ReminderWidgetEntityDao but cast to PaintingWidgetDaoImpl at every use.
     */
    public val paintingDao: ReminderWidgetEntityDao = WidgetRepository.getInstance().db.paintingWidgetDao()

    public val style: MutableState<String> = mutableStateOf("wooden")
    public val selectedIndex: MutableIntState = mutableIntStateOf(0)

    override fun getTitle(): String {
        return style.value
    }

    /**
     * The new painting row's id goes into the draft's interval field, linking the draft to the
     * row. The value from insertAndBoxInt is returned.
     */
    override suspend fun addWidget(): Int {
        val insert = (paintingDao as PaintingWidgetDaoImpl).insert(PaintingWidgetDbData(0, style.value))
        val distanceDao = WidgetRepository.getInstance().db.myLocalWidgetDao()
        val draft = WidgetDraft()
        val id = insert.toInt()
        draft.interval = id
        draft.type = widgetType
        draft.family = widgetFamily
        return CommonUtils.insertAndBoxInt(distanceDao as MyLocalWidgetDaoImpl, draft, id)
    }

    /**
     * Rewrites the style of the matching row and keeps its id. If no row matches, nothing is
     * written and id is still returned.
     */
    override suspend fun update(id: Int): Int {
        val dao = paintingDao as PaintingWidgetDaoImpl
        val data = dao.findById(id)
        if (data != null) {
            dao.update(PaintingWidgetDbData(data.id, style.value))
        }
        return id
    }

    @Composable
    override fun setting() {
    }

    @Composable
    override fun preview() {
        val viewModel = viewModel<WidgetViewModel>()
        val state = viewModel.combinedState.collectAsState()

        val size = widgetFamily
        // Preview entries for every style the current family offers
        val items = remember(size) {
            when (size) {
                "medium" -> {
                    listOf(
                        PaintingWidgetDbData(0, "black").apply { isPreview = true }
                    )
                }
                "small" -> {
                    listOf(
                        PaintingWidgetDbData(0, "wooden").apply { isPreview = true },
                        PaintingWidgetDbData(0, "white").apply { isPreview = true }
                    )
                }
                else -> {
                    listOf(
                        PaintingWidgetDbData(0, "clear").apply { isPreview = true },
                        PaintingWidgetDbData(0, "golden").apply { isPreview = true }
                    )
                }
            }
        }

        // Medium has a single style, so it shows one centred preview rather than a picker.
        if (size == "medium") {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                PaintingWidgetPreview(
                    widgetType,
                    widgetFamily,
                    items[0],
                    state.value
                )
            }
        } else {
            PaintingStylePicker(
                widgetType,
                widgetFamily,
                state.value,
                items,
                selectedIndex.intValue
            ) { setStyleByIndex(it) }
        }
    }

    /**
     * A stored row sets the style first. For id -1 the explore entry's pattern is applied instead,
     * or index 0 when the entry is null or its pattern is empty.
     */
    override fun restoreSelection(id: Int, widgetData: ExploreItemData<*>) {
        val data = (paintingDao as PaintingWidgetDaoImpl).findById(id)
        if (data != null) {
            setStyle(data.style)
        }
        if (id == -1) {
            val entry = widgetData.entry as ExploreItemDefaultEntry?
            val pattern = entry?.pattern ?: ""
            if (pattern.length == 0) {
                setStyleByIndex(0)
                return
            }
            setStyle(pattern)
        }
    }

    /**
     * The launched coroutine only suspends until scope is cancelled.
     */
    override fun onStart() {
        scope.launch {
            DelayedSuspendAction().invoke()
        }
    }

    /**
     * Index 0 selects the family's first style and any other index selects the second, so large
     * with 1 gives "golden". An unlisted family stores the index but keeps the old style.
     */
    public fun setStyleByIndex(index: Int) {
        this.selectedIndex.intValue = index
        when (widgetFamily) {
            "small" -> style.value = if (index == 0) "wooden" else "white"
            "large" -> style.value = if (index == 0) "clear" else "golden"
            "medium" -> style.value = "black"
        }
    }

    /**
     * This is the reverse of setStyleByIndex. Unknown names map to 0, and medium or any other
     * family always gets 0. For example, small with "white" gives 1.
     */
    public fun setStyle(style: String) {
        this.style.value = style
        this.selectedIndex.intValue = when (widgetFamily) {
            "small" -> if (style == "white") 1 else 0
            "large" -> if (style == "golden") 1 else 0
            else -> 0
        }
    }

}
