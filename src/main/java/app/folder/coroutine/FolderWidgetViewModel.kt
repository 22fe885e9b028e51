/*
 * Holds the editing state of a folder widget in state flows and turns it into stored folder data.
 * The shortcut list, the selected index, the size level and the row-count level are mutable flows,
 * and two combined flows derive the selected shortcut and the grid layout from them. Shortcut
 * loading starts in init on the view-model scope. loadWidgetData reads the current flow values,
 * resolves icon files and builds a FolderWidgetData; saveWidget inserts that as a new widget, and
 * update writes it under widgetId.
 */
package app.folder.coroutine

import app.data.repository.WidgetRepository

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.ElapsedTimeMessage
import app.birth.action.ExploreClickHandler
import app.bootstrap.AppContextHolder
import app.data.store.PermissionDialogHelper
import app.link.WidgetActionHandler
import app.prefs2.AppUtils
import app.widget.data.FolderWidgetData
import app.widget.data.WidgetDraft
import app.widget.local.insertAndBoxInt
import app.widget4.DeviceUtils
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.db.AppDb
import io.belvinor.android.box.db.entity.FolderWidgetShortcutData
import io.belvinor.android.box.ui.folder.model.ShortcutData
import java.io.File
import kotlin.time.Duration
import kotlin.time.TimeSource
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import source.ApplicationComparator
import source.IconSource as ShapeIconData

class FolderWidgetViewModel(internal val widgetId: Int, val widgetData: ExploreItemData<*>) : ViewModel() {
    internal val shortcutsState: MutableStateFlow<List<ShortcutData>> = MutableStateFlow(emptyList())
    internal val pageIndexState: MutableStateFlow<Int> = MutableStateFlow(0)
    /**
     * Emits the shortcut at the selected index, or null while the index is past the end of the
     * list, for example index 3 of a two-item list.
     */
    internal val pagedShortcuts: StateFlow<*> = DeviceUtils.combineStates(viewModelScope, shortcutsState, pageIndexState, { shortcuts: List<ShortcutData>, index: Int -> shortcuts.getOrNull(index) })
    /**
     * Small widgets start with the small size constant and all others with the large one; the row
     * count below is chosen from the matching layout by the same flag.
     */
    internal val sizeState: MutableStateFlow<Int> = MutableStateFlow(if (widgetData.isSmallWidget) ApplicationComparator.SMALL_SIZE else ApplicationComparator.LARGE_SIZE)
    internal val rowCountState: MutableStateFlow<Int> = MutableStateFlow((if (widgetData.isSmallWidget) ApplicationComparator.SMALL_LAYOUT else ApplicationComparator.LARGE_LAYOUT).rowCount)
    /**
     * loadWidgetData casts this flow's current value to ApplicationComparator, so the combining
     * function has to produce one or that cast throws.
     */
    val pagedItems: StateFlow<*> = DeviceUtils.combineStates(viewModelScope, sizeState, rowCountState, ExploreClickHandler(this, 7))
    val titleState: MutableStateFlow<String?> = MutableStateFlow(null)

    init {
        viewModelScope.launch(block = LoadShortcutsLambda(this))
    }

    private fun getContext(): Context {
        return AppContextHolder.instance.context
    }

    private suspend fun loadWidgetData(): FolderWidgetData {
        val startTime = TimeSource.Monotonic.markNow()
        val countLevel: Int = sizeState.value
        val radiusLevel: Int = rowCountState.value
        val pagedShortcuts: ApplicationComparator = pagedItems.value as ApplicationComparator
        // Ratio of item count to page count passed to the icon step; with 8 items over 2 pages it
        // is 4.0.
        val scale: Float = pagedShortcuts.count.toFloat() / pagedShortcuts.pageCount
        // Only the shortcuts that fit into the current grid are stored
        val shortcuts: List<ShortcutData> = shortcutsState.value.take(pagedShortcuts.columns * pagedShortcuts.rows)
        val icons: List<ShapeIconData> = shortcuts.map { it.icon }
        val icFiles: MutableList<File> = icons.mapTo(ArrayList<File>()) { icon -> FolderIconLoader.instance.getIcon(icon) }
        val shortcutIcons: List<Pair<ShortcutData, File>> = shortcuts.zip(icFiles)
        // The icon work runs in a child coroutine scope, so this call returns only after every
        // coroutine started there has finished, and a failure in one of them cancels the rest.
        val widgetIcons: List<File?> = coroutineScope(AwaitIconsLambda(ArrayList(shortcutIcons), scale))
        // Entries are built only up to the shortest of the three lists, so an absent widget icon
        // entry drops that shortcut rather than failing an index lookup.
        val size: Int = minOf(shortcuts.size, icFiles.size, widgetIcons.size)
        val shortcutsData: ArrayList<FolderWidgetShortcutData> = ArrayList(size)
        for (index in 0 until size) {
            val shortcut: ShortcutData = shortcuts[index]
            val shortcutIcon: File = icFiles[index]
            val widgetIcon: File? = widgetIcons[index]

            shortcutsData.add(
                FolderWidgetShortcutData(
                    shortcut.appPackage,
                    shortcut.name,
                    shortcutIcon.path,
                    widgetIcon?.path,
                    shortcut.icon.isRaw
                )
            )
        }
        // The id is 0 here: update replaces it with widgetId, and saveWidget takes the row id
        // returned by the insert.
        val widgetData: FolderWidgetData = FolderWidgetData(id = 0, countLevel = countLevel, radiusLevel = radiusLevel, shortcuts = shortcutsData)
        val duration: Duration = startTime.elapsedNow()
        // Logs the build time in whole milliseconds.
        AppUtils.setLogTag(null, ElapsedTimeMessage(duration.inWholeMilliseconds, 2))
        return widgetData
    }

    /** [loadWidgetData] under the name its decompiled frame FolderLoadContinuation re-enters. */
    suspend fun buildShortcutList() = loadWidgetData()

    suspend fun saveWidget(): Int {
        val widgetData: FolderWidgetData = loadWidgetData()
        val database: AppDb = WidgetRepository.getInstance().db
        // The insert result is cast to Long and narrowed to Int, and that row id then links the
        // widget draft to the folder row.
        val interval: Int = (database.folderWidgetDao().insert(widgetData) as Long).toInt()
        // The function returns whatever insertAndBoxInt yields for the draft.
        return database.myLocalWidgetDao().insertAndBoxInt(
            WidgetDraft().apply {
                this.interval = interval
                this.type = this@FolderWidgetViewModel.widgetData.widgetType
                this.family = this@FolderWidgetViewModel.widgetData.widgetFamily
                this.name = titleState.value
            },
            interval
        )
    }

    suspend fun updateShortcutAt(op: suspend (ShortcutData) -> ShortcutData) {
        val shortcuts: MutableList<ShortcutData> = shortcutsState.value.toMutableList()
        val index: Int = pageIndexState.value
        // An index outside the list throws IndexOutOfBoundsException before op runs, which leaves
        // the state unchanged.
        val shortcut: ShortcutData = shortcuts[index]
        shortcuts[index] = op(shortcut)
        // Each pass rereads the current list and swaps in the edited copy. The loop ends on the
        // first pass with no concurrent write in between, and the edited copy then replaces
        // whatever list is current.
        do {
            val oldShortcuts: List<ShortcutData> = shortcutsState.value
        } while (!shortcutsState.compareAndSet(oldShortcuts, shortcuts))
    }

    /** Selects the shortcut at [index] of the preview grid (the one the setting page edits). */
    fun selectShortcut(index: Int) {
        pageIndexState.value = index
    }

    /** Sets the corner-radius level the icons are rounded with. */
    fun changeRadiusLevel(level: Int) {
        rowCountState.value = level
    }

    // Stores the freshly built folder data under the existing widget id
    suspend fun update() {
        val database: AppDb = WidgetRepository.getInstance().db
        // Fresh data is built from the current flows and stored under widgetId, so the existing
        // row is updated instead of a new one being inserted.
        val widgetData: FolderWidgetData = loadWidgetData()

        database.folderWidgetDao().update(
            FolderWidgetData(
                shortcuts = widgetData.shortcuts,
                id = widgetId,
                countLevel = widgetData.countLevel,
                radiusLevel = widgetData.radiusLevel
            )
        )

        // The title is written separately, keyed by widgetId and the widget type.
        database.myLocalWidgetDao().updateName(
            widgetId,
            this.widgetData.widgetType,
            titleState.value
        )
    }
}
