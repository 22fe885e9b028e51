/*
 * Composable route that collects the view model's video config, dialog state and guide state, then
 * shows either a new-user guide or the settings screen. While the guide has unfinished events,
 * only the guide renders. Its next button calls the current event's onClick with the view model,
 * the overlay checker and the context. Otherwise the route looks up the charging-animation widget
 * item, builds remembered click callbacks, and passes them with config values into LorlaZaSetting.
 */
package app.charging.compose

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.album.publish.LazyConstantProvider as SimpleActions
import app.birth.action.ExploreRepository
import app.bluetooth.ContextViewModelActions
import app.bluetooth.ui.NewBeeGuide
import app.bluetooth.ui.NewBeeGuideUiState
import app.lorlaZa.LorlaZaViewModel
import app.settings.ContextActions
import io.belvinor.android.box.data.ExploreItemData

@Composable
fun LorlaZaRoute(
    modifier: Modifier,
    viewModel: LorlaZaViewModel,
    checkSettingCanDrawOverlays: (Context?) -> Unit,
    onIntentToWidgetPage: () -> Unit,
) {
    // The State holder itself is kept, not just its value, so the enable-click callback below can
    // be handed the holder rather than a snapshot taken at composition.
    val videoConfigState = viewModel.videoConfig.collectAsState()
    val videoConfig by videoConfigState

    val dialogStateRef by viewModel.dialogStateRef.collectAsState()

    // 新手向导状态
    val guideState by viewModel.guideStateHolder.collectAsState()

    val context = LocalContext.current
    // Remembered per context and view model, so recomposition reuses the same lambda instead of
    // creating a new one each time.
    val onSelectImage = remember(context, viewModel) {
        { LorlaZaAction(context, viewModel, 0).invoke(); Unit }
    }

    if (guideState.hasUnfinishedEvent()) {
        NewBeeGuide(
            modifier = modifier,
            state = NewBeeGuideUiState(
                subtitle = guideState.getSubtitle(context),
                guideSrc = guideState.getIllustrationRes(),
                buttonText = guideState.getButtonText(context),
                currentIndex = guideState.getCurrentEventIndex(),
                totalCount = guideState.events.size,
                canJump = guideState.needsSpecialPermission(),
                onJump = viewModel::goSettingPage,
                onNextClick = {
                    guideState.current?.onClick(
                        viewModel,
                        checkSettingCanDrawOverlays,
                        context
                    )
                },
                guideVideoSrc = guideState.getPreviewVideoPath(),
                needAdVideoIcon = false,
            )
        )
    } else {
        // Runs on every recomposition of the non-guide branch, so the playing flag follows
        // videoConfig.enable whenever the collected config changes.
        viewModel.updateLorlaZaIsPlaying(videoConfig.enable)
        // If the repository has no medium charging-animation item, a fallback ExploreItemData with
        // the same kind and size values is built, so widgetData is never null.
        val widgetData = ExploreRepository.getInstance().findItem("charging-animation", "medium", "")
            ?: ExploreItemData<android.os.Parcelable>("", "widget", "charging-animation", "charging-animation", "medium")
        val checkPermission = remember(context, viewModel) {
            ContextViewModelActions(7, context, viewModel)
        }
        // These keyless remember calls create their lambdas once for the composable's lifetime,
        // since they capture no changing inputs.
        val onOpenSetting = remember { { SimpleActions(26).invoke() as Boolean } }
        val onDismissTips = remember { { SimpleActions(27).invoke(); Unit } }
        val onEnableClick = remember(videoConfigState, viewModel) {
            { ActionDispatcher(0, viewModel, videoConfigState).invoke(); Unit }
        }
        val onHelpClick = remember(context) { ContextActions(context, 13) }
        // Uses the default action 0, so a trail click opens the VIP purchase flow for widgetData;
        // the callback is rebuilt when the found item or the context changes.
        val onPrimaryButtonClick = remember(widgetData, context) {
            DefaultVipClickIntentFactory(
                context = context,
                data = widgetData,
            )
        }
        val onMiddleButtonClick = remember(context) { ContextActions(context, 14) }
        // Some flags come straight from view model properties through .value rather than from the
        // collected videoConfig, so they are read fresh at each recomposition of this branch.
        LorlaZaSetting(
            modifier = modifier,
            settingUiState = videoConfig,
            hasAllPermission = videoConfig.hasAllPermission,
            enable = videoConfig.enable,
            isEnhancedStability = viewModel.bgPermissionTipsDismissed.value,
            onSwitchToggle = checkPermission,
            needShowAd = onOpenSetting,
            showAdDialog = onSelectImage,
            zenteNixOpened = viewModel.zenteNixOpen.value,
            onZenteNixClick = onDismissTips,
            onPermissionClick = onEnableClick,
            onPreviewClick = onHelpClick,
            showTrail = dialogStateRef.isOnTrailing,
            trailText = dialogStateRef.trailingContent,
            onTrailClick = onPrimaryButtonClick,
            onBackgroundPermissionClick = onMiddleButtonClick,
            updateEnhancedStabilityIsClicked = viewModel::updateEnhancedStabilityIsClicked,
            updateVideo = viewModel::updateLorlaZaVideo,
            updateImage = viewModel::updateLorlaZaImage,
            isHeadsetConnected = viewModel.isCharging.value,
            isVideoVoiceEnabled = videoConfig.videoVoiceOn,
            onVideoVoiceStateClick = viewModel::updateLorlaZaVideoVoice,
            isShowBottomBtn = videoConfig.bottomBtnOn,
            onBottomBtnShowClick = viewModel::updateLorlaZaBottomBtn,
            onAddWidgetClick = onIntentToWidgetPage,
            isStandby = viewModel.standbyOpen.value,
            updateStandby = viewModel::updateStandby,
        )
    }
}
