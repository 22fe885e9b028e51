package explore.widget

import androidx.lifecycle.ViewModel
import defaults.DefaultLists
import io.belvinor.android.box.data.ExploreItemData
import stateflow.StateFactory
import stateflow.StateFlowHolder

class FishWidgetViewModel(
    val layoutId: Int,
    val widgetData: ExploreItemData<*>
) : ViewModel() {
    /**
     * Starts as DefaultLists.EMPTY; typed Any so any kind of content can replace it.
     */
    val contentFlow = StateFactory.create<Any>(DefaultLists.EMPTY)

    val contentState = StateFlowHolder(contentFlow)

    val visibleState = StateFlowHolder(StateFactory.create(true))

    /**
     * Returns layoutId unchanged and alters no state.
     */
    fun update(): Int {
        return layoutId;
    }

}
