/*
 * Builds the headset settings screen for one navigation destination. Each composition starts a
 * free-trial check, reads the settings and trail states, and takes flags and bound handler
 * references from the view model. It then passes all of them by position to
 * BluetoothHeadsetScreen. Because the State values and view model states are read during
 * composition, a change to any of them recomposes the screen.
 */
package app.bluetooth.ui

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.album.publish.LazyConstantProvider as ObreNiaActions
import app.bluetooth.ui.DialogActionHandler as HeadsetContextAction
import app.bluetooth.popup.BluetoothHeadsetViewModel
import app.bluetooth.ui.BluetoothSettingUiState

class BluetoothHeadsetRouteScreen(
    private val viewModel: BluetoothHeadsetViewModel,
    private val modifier: Modifier,
    private val onEnhanceClick: () -> Unit,
    private val onReviewClick: () -> Unit,
    private val context: Context,
    private val onSelectClick: () -> Unit,
    private val uiState: State<BluetoothSettingUiState>,
    private val trailState: State<BluetoothTrailUiState>,
) : BluetoothLifetimeContentFactory {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // This runs on every composition, not once, with the enhanced-mode flag read from the
        // current settings state.
        viewModel.tryFreeTrial(uiState.value.isEnhancedModeEnable)
        val currentState = uiState.value
        val currentTrailState = trailState.value

        // These are bound method references, so every handler acts on this same view model
        // instance.
        val onSetConfirmAudioPlayWay = viewModel::showDeviceSelectDialog
        val onReviewPermission = viewModel::reviewPermission
        val onCharacterClick = viewModel::showCustomDeviceNameDialog
        val onRequestDrawOverlays = viewModel::showThemeSelectDialog
        // The boolean flags passed to the screen are taken from these view model states, whatever
        // their local names suggest.
        val isGrantedCallLogPermission = viewModel.permissionTipsNeverClick.value
        val isGrantedNotificationPermission = viewModel.zenteNixOpen.value
        val updateEnhancedStabilityIsClicked = viewModel::updateEnhancedStabilityIsClicked
        val showUploadMediaDialog = viewModel::showUploadMediaDialog
        val showMatchingDialog = viewModel::showMatchingDialog
        val updateImage = viewModel::updateImage
        val updateVideoPath = viewModel::updateVideoPath
        val isEnhanced = viewModel.deviceConnected.value
        // This is rebuilt only when the context or view model changes. The constant 2 is passed
        // through as given.
        val onHeadsetAction = remember(context, viewModel) { HeadsetContextAction(context, viewModel, 2) }
        // With no keys, this lambda is created once and kept. Each call builds a new
        // ObreNiaActions(18) and casts the result to Boolean. A non-Boolean result throws
        // ClassCastException.
        val onStaticAction = remember { { ObreNiaActions(18).invoke() as Boolean } }

        // The arguments are positional, so their order must match the parameter order of
        // BluetoothHeadsetScreen. Swapping two callbacks of the same type would still compile but
        // would wire the wrong actions.
        BluetoothHeadsetScreen(
            modifier,
            currentState,
            currentTrailState,
            isGrantedCallLogPermission,
            isGrantedNotificationPermission,
            onEnhanceClick,
            onReviewClick,
            onHeadsetAction,
            onStaticAction,
            onSelectClick,
            onSetConfirmAudioPlayWay,
            showUploadMediaDialog,
            onReviewPermission,
            onCharacterClick,
            onRequestDrawOverlays,
            updateEnhancedStabilityIsClicked,
            showMatchingDialog,
            updateVideoPath,
            updateImage,
            isEnhanced,
        )
    }
}
