package app.widget.store

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.WidgetRepository
import app.ui.components.EmptyState
import app.ui.components.NoneVariant
import app.ui.components.Variant
import app.ui.components.ViewState
import app.widget.dao.WidgetAppearanceDao
import app.widget.data.WidgetAppearance
import app.widget4.combineState
import app.widget4.mapState
import io.belvinor.android.box.data.ExploreItemData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class WidgetViewModel(
    val dao: WidgetAppearanceDao,
    widgetData: ExploreItemData<*>,
    widgetId: Int,
) : ViewModel() {

    /** The setting screens' factories pass only the widget; the appearance rows live in the app database. */
    constructor(widgetData: ExploreItemData<*>, widgetId: Int) :
        this(WidgetRepository.getInstance().db.widgetAppearanceDao(), widgetData, widgetId)

    val local = MutableStateFlow<Variant>(NoneVariant.INSTANCE)
    val alive = MutableStateFlow<ViewState>(EmptyState.INSTANCE)
    val dirty = MutableStateFlow<String?>(null)
    val widgetState = MutableStateFlow(widgetData)
    val idState = MutableStateFlow(widgetId)

    val widgetMapped = widgetState.mapState { it.widgetType }
    val widgetProjection = widgetState.mapState { it.widgetFamily }
    val widgetSelection = widgetState.mapState { it.id }
    val idMapped = idState.mapState { it >= 0 }

    val localCache = local.asStateFlow()
    val aliveCache = alive.asStateFlow()
    val effectiveState = combineState(viewModelScope, localCache, aliveCache) { bg, _ -> bg.checked }

    // The names the store siblings, the setting screens and their compiled Java bodies read these under.
    /** Background variant (Picture/Solid/None/Transparent/Common). */
    @JvmField val baseState = local
    /** Foreground (text colour) state. */
    @JvmField val statusState = alive
    /** Pending widget title, stored as WidgetAppearance.widgetName. */
    @JvmField val pendingState = dirty
    @JvmField val widgetIdState = idState
    @JvmField val baseFlow = localCache
    @JvmField val statusFlow = aliveCache
    @JvmField val pendingLabel = dirty.asStateFlow()
    /** Background and foreground under the names CountDownDayActivityContent keys its preview effect on. */
    @JvmField val previewBackground = localCache
    @JvmField val dayState = aliveCache
    /** Foreground and background as the renlevel setting body collects them (its preview re-renders on either). */
    @JvmField val uiStateFlow = aliveCache
    @JvmField val variantFlow = localCache
    val background get() = baseFlow
    val foreground get() = statusFlow
    /** Widget type, the appearance row's widgetType. */
    val statusLabel get() = widgetMapped
    val widgetFamily get() = widgetProjection
    /** True for an existing widget (id >= 0): only then is a stored appearance loaded. */
    val widgetLabel get() = idMapped
    /** True when the chosen background is a VIP one (Variant.checked: picture, transparent). */
    val mergedState get() = effectiveState
    val vipState get() = effectiveState
    val vipRequired get() = effectiveState
    val purchased get() = effectiveState

    fun updateBackground(variant: Variant) {
        local.value = variant
    }

    fun updateForeground(state: ViewState) {
        alive.value = state
    }

    /**
     * The initial value is computed synchronously from the current flows, so combinedState.value
     * is usable at once. Eagerly keeps it updated even with no collectors.
     */
    val combinedState = AppearanceMapper(this, widgetId).let { toAppearance ->
        combine(localCache, aliveCache, dirty) { arg, arg2, arg3 ->
            toAppearance(arg, arg2, arg3)
        }.stateIn(
            viewModelScope, SharingStarted.Eagerly, toAppearance(
                localCache.value, aliveCache.value, dirty.value
            )
        )
    }

    /** The stored-appearance value the setting screens preview with (DailyMoodSetting's name). */
    val appearanceState get() = combinedState
    /** The appearance DistanceSettingActivity renders its previews with. */
    val style get() = combinedState

    /**
     * Runs once per ViewModel and is cancelled together with viewModelScope when the ViewModel is
     * cleared.
     */
    init {
        viewModelScope.launch { AliveSyncCoroutine(this@WidgetViewModel).sync() }
    }

    /**
     * Both state flows are updated before the sync coroutine starts again. Each call launches
     * another coroutine, and earlier ones are not cancelled here.
     */
    fun updateWidget(id: Int, widgetData: ExploreItemData<*>) {
        idState.value = id
        widgetState.value = widgetData
        viewModelScope.launch { AliveSyncCoroutine(this@WidgetViewModel).sync() }
    }

    suspend fun updateWidgetRecord(id: Int) {
        // Throws ClassCastException if the current combined value is not a WidgetAppearance.
        val state = combinedState.value as WidgetAppearance
        val update = state.copy(widgetDataId = id)
        dao.insert(update)
    }
}
