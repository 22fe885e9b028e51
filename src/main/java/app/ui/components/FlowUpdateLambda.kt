/*
 * Routes a value by ordinal: 0 casts it to ViewState and sets statusState; any other ordinal casts
 * it to Variant and sets baseState.
 */
package app.ui.components

import app.widget.store.WidgetViewModel
import kotlinx.coroutines.flow.update

class FlowUpdateLambda(val viewModel: WidgetViewModel, val ordinal: Int) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (ordinal) {
            0 -> {
                val state = value as ViewState
                viewModel.statusState.update { state }
            }

            else -> {
                val variant = value as Variant
                viewModel.baseState.update { variant }
            }
        }
    }
}
