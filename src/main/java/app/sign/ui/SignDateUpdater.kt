/*
 * Applies one value to the explore widget view model, with kind deciding whether that value is a
 * title, an index or a position.
 */
package app.sign.ui

import app.widget3.ExploreWidgetViewModel
import kotlinx.coroutines.flow.update
import java.util.Calendar

class SignDateUpdater(
    private val viewModel: ExploreWidgetViewModel,
    private val kind: Int
) : Function1<Any?, Any> {
    override fun invoke(data: Any?) {
        when(kind) {
            0 -> {
                data as String
                viewModel.titleFlow.update { data }
                viewModel.isRunningState.value = false
            }
            1 -> viewModel.setIndex(data as Int)
            else -> {
                data as Int

                viewModel.positionFlow.update { data }
                // Position 1 sets size 7, and position 2 sets the current month's day count, for
                // example 30 in April; both reset the index to 0, and other positions only update
                // positionFlow.
                when(data) {
                    1 -> {
                        viewModel.setSize(7)
                        viewModel.setIndex(0)
                    }
                    2 -> {
                        viewModel.setSize(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH))
                        viewModel.setIndex(0)
                    }
                }
            }
        }
    }
}
