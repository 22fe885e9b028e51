package app.widget.store

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.combiners.StateCombiners
import app.data.repository.WidgetRepository
import app.selectors.StateSelectors
import app.ui.components.EmptyState
import app.ui.components.NoneVariant
import app.ui.components.Variant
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
    val alive = MutableStateFlow<Variant>(EmptyState)
    val dirty = MutableStateFlow<Any?>(null)
    val widgetState = MutableStateFlow(widgetData)
    val idState = MutableStateFlow(widgetId)

    val widgetMapped = widgetState.mapState(StateSelectors(13))
    val widgetProjection = widgetState.mapState(StateSelectors(14))
    val widgetSelection = widgetState.mapState(StateSelectors(15))
    val idMapped = idState.mapState(StateSelectors(16))

    val localCache = local.asStateFlow()
    val aliveCache = alive.asStateFlow()
    val effectiveState = combineState(viewModelScope, localCache, aliveCache, StateCombiners(6))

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

    /**
     * Runs once per ViewModel and is cancelled together with viewModelScope when the ViewModel is
     * cleared.
     */
    init {
        viewModelScope.launch(block = AliveSyncCoroutine(this@WidgetViewModel))
    }

    /**
     * Both state flows are updated before the sync coroutine starts again. Each call launches
     * another coroutine, and earlier ones are not cancelled here.
     */
    fun updateWidget(id: Int, widgetData: ExploreItemData<*>) {
        idState.value = id
        widgetState.value = widgetData
        viewModelScope.launch(block = AliveSyncCoroutine(this@WidgetViewModel))
    }

    suspend fun updateWidgetRecord(id: Int) {
        // Throws ClassCastException if the current combined value is not a WidgetAppearance.
        val state = combinedState.value as WidgetAppearance
        val update = state.copy(widgetType = id)
        dao.insert(update)
    }
}
