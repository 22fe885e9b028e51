package explore.widget

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import io.belvinor.android.box.data.ExploreItemData
import kotlinx.coroutines.flow.asStateFlow

class FishWidgetViewModel(
    val layoutId: Int,
    val widgetData: ExploreItemData<*>
) : ViewModel() {
    /**
     * Starts as an empty list; typed Any so any kind of content can replace it.
     */
    val contentFlow = MutableStateFlow<Any>(emptyList<Any>())

    @JvmField
    val contentState = contentFlow.asStateFlow()

    val visibleState = MutableStateFlow(true).asStateFlow()
    val isAdded = MutableStateFlow(layoutId >= 0).asStateFlow() // editing an existing widget (id >= 0)

    /**
     * Returns layoutId unchanged and alters no state.
     */
    fun update(): Int {
        return layoutId;
    }

}
