/*
 * Shows a guide screen by turning the current GuideUiState into a NewBeeGuideUiState and handing
 * it to NewBeeGuide. The state is read from a Compose State during composition, so any change to
 * it recomposes the guide. The jump action goes to the view model's settings page. The next-click
 * handler is a WidgetActionLambda built from the same state holder, view model and callbacks, and
 * it is kept across recompositions.
 */
package app.bluetooth.ui

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import app.bluetooth.popup.BluetoothHeadsetViewModel
import app.lifeservice.ui.WidgetActionLambda

class BluetoothHeadsetRouteContent(
    private val context: Context,
    private val uiState: State<GuideUiState>,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: BluetoothHeadsetViewModel,
    private val onSettingClick: (BooleanArray?) -> Unit,
    private val onSelectClick: (Array<String?>?) -> Unit,
    private val onDismissClick: (BooleanArray?) -> Unit,
) : BluetoothLifetimeContentFactory {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Reading value here subscribes this composition to the state, so the fields mapped below
        // always come from one snapshot.
        val currentState = uiState.value
        // The progress shown comes from the event list: with three events and getCurrentEventIndex
        // returning 1, currentIndex is 1 and totalCount is 3.
        NewBeeGuide(Modifier, state = NewBeeGuideUiState(
            subtitle = currentState.getSubtitle(context),
            guideSrc = currentState.getIllustrationRes(),
            buttonText = currentState.getButtonText(context),
            currentIndex = currentState.getCurrentEventIndex(),
            totalCount = currentState.events.size,
            canJump = currentState.needsSpecialPermission(),
            onJump = viewModel::goSettingPage,
            onNextClick = remember(uiState, viewModel, onSettingClick, lifecycleOwner, onSelectClick, onDismissClick, context) {
                // The remember keys make this lambda rebuild only when one of them changes. Note
                // that onDismissClick is passed before onSelectClick here, unlike the constructor
                // order.
                WidgetActionLambda(
                    context,
                    uiState,
                    lifecycleOwner,
                    viewModel,
                    onSettingClick,
                    onDismissClick,
                    onSelectClick,
                )
            },
            guideVideoSrc = currentState.getPreviewVideoPath(),
            false,
        ))
    }
}
