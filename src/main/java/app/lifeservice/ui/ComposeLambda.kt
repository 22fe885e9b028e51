package app.lifeservice.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp

import com.bradalor.birth.R

import io.belvinor.android.box.data.ExploreItemData

import standbystate.LocalStandbyState as LocalStandbyId
import app.ui.components.SettingItem
import app.ui.components.WidgetDescription
import app.ui.components.WidgetBackgroundSelector
import app.ui.components.WidgetForegroundSelector
import app.ui.countdown.AddCountDownAction
import app.widget.store.WidgetViewModel

import app.data.result.ErrorState as ProductError
import app.data.result.SuccessResult as ProductLoaded
import app.data.result.IdleState as ProductLoading
import app.data.result.UiState as ProductState
import app.ui.plan.PayWallError
import app.ui.plan.PayWallLoading

/**
 * Composable bodies sharing one class; [kind] selects the body:
 *   - 0: placeholder decoration of the withdraw text field
 *   - 1: widget setting showing the description of an [ExploreItemData], then column content
 *   - 2: widget setting showing a plain description, then column content
 *   - 3: count-down widget setting
 *   - 4: widget setting showing the description of an [ExploreItemData], then content
 *   - else: product wall content for a product state
 */
class ComposeLambda(
    private val kind: Int,
    private val captured: Any?,
    private val content: Any?,
) {

    /**
     * The types of p0, captured and content depend on kind, and each cast throws
     * ClassCastException if a caller passes values that don't match the kind.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                // For kind 0, captured is the current field text and content is the placeholder
                // text.
                val innerTextField = p0 as @Composable () -> Unit
                // Placeholder is only shown while the field is empty
                if ((captured as String).isEmpty()) {
                    Text(
                        content as String,
                        color = colorResource(id = R.color.light_brown),
                        fontSize = 16.sp
                    )
                }
                // The inner field is always composed, even while the placeholder is shown, so the
                // field stays editable when it is empty.
                innerTextField()
            }

            1 -> {
                val scope = p0 as ColumnScope
                val widgetData = captured as ExploreItemData<*>
                // A missing config falls back to an empty description rather than skipping the
                // description.
                WidgetDescription(Modifier, widgetData.config?.description ?: "")
                (content as @Composable ColumnScope.() -> Unit).invoke(scope)
            }

            2 -> {
                val scope = p0 as ColumnScope
                WidgetDescription(Modifier, captured as String)
                (content as @Composable ColumnScope.() -> Unit).invoke(scope)
            }

            3 -> {
                val model = captured as WidgetViewModel
                val onAdd = content as () -> Unit
                // A null standby id means the setting is not shown in standby mode.
                val standbyId = LocalStandbyId.current
                // Color selectors are only offered outside of standby mode
                if (standbyId == null) {
                    WidgetForegroundSelector(Modifier, model, 0)
                    WidgetBackgroundSelector(viewModel = model)
                }
                SettingItem(titleRes = R.string.add_count_down_event) {
                    AddCountDownAction(onAdd)()
                }
            }

            4 -> {
                val widgetData = captured as ExploreItemData<*>
                WidgetDescription(Modifier, widgetData.config?.description ?: "")
                (content as @Composable () -> Unit)()
            }

            else -> {
                // For the else kind, captured is the retry callback and content renders the loaded
                // state. A state that is none of the three below draws nothing.
                val state = p0 as ProductState
                val onRetry = captured as () -> Unit
                when (state) {
                    is ProductLoading -> {
                        PayWallLoading()
                    }

                    is ProductError -> {
                        val error = state.reason
                        // Keyed on onRetry, so PayWallError gets the same lambda instance across
                        // recompositions until the callback changes.
                        val retry = remember(onRetry) { { onRetry() } }
                        PayWallError(error = error, onRetry = retry)
                    }

                    is ProductLoaded -> {
                        // content is the compiler's composable lambda (ProductWall's @Composable (UiState) -> Unit):
                        // a cast to that function type checks arity 3, which this multi-arity class fails.
                        (content as ComposableLambda).invoke(state, currentComposer, 0)
                    }
                }
            }
        }
    }
}
