/*
 * Builds the Compose screen and dialogs for a Bluetooth headset settings page. HeadsetSetting is
 * the entry point: it draws the top card through HeadsetTopForNew, and when the headset feature is
 * on it adds action buttons, a permission warning, the upload row from BluetoothUploadForNew and a
 * card of setting rows; when it is off, only the add-widget row is shown. The settings themselves
 * are not stored here: toggles and clicks go out through callbacks, and the caller recomposes with
 * new flags. VIP status is worked out again on every composition from AppSettings, AppHelper,
 * ApiClient and UserManager, both in HeadsetSetting and in uploadAudioSettingItem. The dialog
 * composables either show a Dialog only while a flag is true or show it whenever they are
 * composed, always with the platform default width turned off.
 */
@file:JvmName("BluetoothHeadsetComposables")
package app.bluetooth.ui

import android.content.Context
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.util7.AppHelper
import app.birth.action.ExploreRepository
import app.debug2.gradientBackground
import app.debug2.gradientOutline
import app.widget4.AppSettings
import app.rom.RomUtils
import app.client.ApiClient
import app.ui.base.advancedShadow
import app.ui.components.cardDimensions
import app.ui.components.BluetoothSettingItems
import app.ui.components.settingItem
import app.ui.components.settingItemImage
import app.ui.components.warningContent
import app.user.UserManager
import com.bradalor.birth.R

/**
 * Lays out the whole settings page as one scrolling column, in this order: top card, optional
 * trail banner, then either the full headset section or only the add-widget card, depending on
 * isHeadsetOpen. Every action is reported through a lambda, so the caller owns all state. The
 * trail banner and the gradient outline both follow isShowTrail, and the VIP check decides whether
 * the dynamic image and video tiles open the trail.
 */
@Composable
fun HeadsetSetting(
    modifier: Modifier,
    settingUiState: BluetoothSettingUiState,
    deviceName: String,
    customDeviceName: String,
    hasBluetoothPermission: Boolean,
    showUploadAudio: Boolean,
    isHeadsetOpen: Boolean,
    isEnhancedStabilityOpen: Boolean,
    isZenteNixOpen: Boolean,
    onSwitchToggle: (Boolean) -> Unit,
    needShowAd: () -> Boolean,
    showAdDialog: () -> Unit,
    showHeadsetDialog: () -> Unit,
    onUploadAudioClick: () -> Unit,
    onPermissionClick: () -> Unit,
    onCustomDeviceName: () -> Unit,
    onPreviewClick: () -> Unit,
    onAddWidgetClick: () -> Unit,
    onAddvancedSettingClick: () -> Unit,
    showTrailText: Boolean,
    trailText: String,
    onTrailClick: () -> Unit,
    backgroundName: String,
    onBackgroundClick: () -> Unit,
    onZenteNixClick: () -> Unit,
    onBackgroundPermissionClick: () -> Unit,
    updateEnhancedStabilityIsClicked: (Boolean) -> Unit,
    onMatchingModeClick: () -> Unit,
    updateVideo: (Boolean) -> Unit,
    updateImage: (Boolean) -> Unit,
    isMatched: Boolean
) {
    // Padding comes before verticalScroll, so the 20dp side margins stay fixed while the content
    // scrolls. The scroll modifier also gives children unbounded height, which is why the sections
    // use fixed spacers rather than weights.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(horizontal = 20.dp)
            .verticalScroll(rememberScrollState())
    ) {
        val context = LocalContext.current
        // The trail is shown only while the headset feature is on. For example, if showTrailText
        // is true but isHeadsetOpen is false, neither the banner nor the gradient outline appears.
        val isShowTrail = showTrailText && isHeadsetOpen
        Spacer(modifier = Modifier.height(20.dp))
        Box(modifier = Modifier.fillMaxWidth()) {
            // The arguments are positional and must match HeadsetTopForNew's parameter order: open
            // flag, device name, modifier, headset dialog, switch handler, matching-mode click,
            // matched flag.
            HeadsetTopForNew(
                isHeadsetOpen,
                deviceName,
                if (isShowTrail) Modifier.gradientOutline() else Modifier,
                showHeadsetDialog,
                { button, checked ->
                    if (checked && needShowAd()) {
                        // Turning the switch on while needShowAd() returns true flips the native
                        // switch back off and shows the ad dialog instead. Setting isChecked on a
                        // CompoundButton notifies its listener again, so this lambda re-enters
                        // with checked false and takes the else branch, which calls
                        // onSwitchToggle(false).
                        button.isChecked = false
                        showAdDialog()
                    } else {
                        // Any turn-off, or a turn-on that needs no ad, is passed straight to the
                        // caller.
                        onSwitchToggle(checked)
                    }
                },
                onMatchingModeClick,
                isMatched
            )
        }
        if (isShowTrail) {
            // The 40dp outer padding comes before the gradient, so the banner is narrower than the
            // card. Clickable comes before the inner 8dp padding, so taps on the padding around
            // the text still trigger onTrailClick.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 40.dp)
                    .gradientBackground()
                    .clickable { onTrailClick() }
                    .padding(8.dp)
            ) {
                Text(
                    trailText,
                    Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
        // These two buttons appear only while the headset feature is on.
        if (isHeadsetOpen) {
            Spacer(modifier = Modifier.height(10.dp))
            Row(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                // Each button has weight(1f), so the two share the row width equally on either
                // side of the 12dp spacer.
                BluetoothSettingButton(
                    Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    R.drawable.ic_bluetooth_setting,
                    stringResource(R.string.head_set_advanced_setting)
                ) { onAddvancedSettingClick() }
                Spacer(modifier = Modifier.width(12.dp))
                BluetoothSettingButton(
                    Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    R.drawable.ic_upload_play,
                    stringResource(R.string.head_set_window_preview)
                ) { onPreviewClick() }
            }
        }
        if (isHeadsetOpen) {
            // The permission warning is added only when the feature is on and the Bluetooth
            // permission is missing; tapping it calls onPermissionClick.
            if (!hasBluetoothPermission) {
                Spacer(modifier = Modifier.height(10.dp))
                val permissionName = stringResource(R.string.bluetooth_headset_setting_essential_permission)
                warningContent(
                    modifier = Modifier.clickable { onPermissionClick() },
                    icon = R.drawable.ic_bh_warning,
                    name = permissionName
                ) {
                    PermissionWarningTrailing()
                }
            }
            Spacer(modifier = Modifier.height(15.dp))
            Text(
                stringResource(R.string.bluetooth_headset_setting_image_tips),
                Modifier.padding(start = 2.dp),
                color = colorResource(R.color.dark_brown),
                fontSize = 14.sp
            )
            Spacer(modifier = Modifier.height(10.dp))
            // If the lookup returns null, or the item has no config, the safe-call chain gives
            // null. Null is not equal to false, so isFreeItem becomes false and the item is
            // treated as not free.
            val item = ExploreRepository.getInstance().findItem("bluetooth", "small", "")
            val isFreeItem = item?.config?.needShowVipPage(null) == false
            val userManager = UserManager.instance
            // A logged-in VIP user or a free explore item needs no trail
            val isVip = AppSettings.get(false, "key_user_wechat_is_login") &&
                AppHelper.getCurrentUser() != null &&
                ApiClient.getCredentials().token.isNotEmpty() &&
                userManager.user?.isVip == true &&
                ApiClient.getCredentials().token.isNotEmpty() &&
                AppHelper.getCurrentUser() != null
            // Example: a user who is not a VIP, combined with a non-free item, gives needTrail
            // true, so the dynamic image and video tiles call onTrailClick instead of switching
            // the window type.
            val needTrail = !isVip && !isFreeItem
            val hasImageGifPath = settingUiState.hasImageGifPath
            val hasVideoGifPath = settingUiState.hasVideoGifPath
            // A video counts only when the window type equals the video constant and the path is
            // not empty. A video-type window with an empty path therefore shows no video mark.
            val isVideoWindow = settingUiState.windowType == "window_type_video" &&
                settingUiState.videoPath.isNotEmpty()
            // The static image tile is flagged from hasImageGifPath, and the dynamic image tile
            // from hasVideoGifPath.
            BluetoothUploadForNew(
                context = context,
                needTrail = needTrail,
                onTrailClick = onTrailClick,
                updateVideo = updateVideo,
                updateImage = updateImage,
                hasVideo = isVideoWindow,
                hasImage = hasImageGifPath,
                hasDynamicImage = hasVideoGifPath
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Each divider is added together with the row that follows it inside the same
            // condition, so a hidden row never leaves a second divider behind.
            Column(modifier = Modifier.cardDimensions()) {
                val themeSquareName = stringResource(R.string.bluetooth_headset_theme_square)
                BluetoothSettingItems.Item(
                    modifier = Modifier.clickable { openThemeSquare(context) },
                    icon = R.drawable.ic_bluetooth_theme_square,
                    title = themeSquareName,
                    text = "",
                )
                Divider(
                    Modifier.padding(start = 36.dp, top = 12.dp, bottom = 12.dp),
                    color = colorResource(R.color.color_F2F2F2),
                    thickness = 1.dp
                )
                // The audio row and its trailing divider appear only when showUploadAudio is true.
                if (showUploadAudio) {
                    uploadAudioSettingItem(settingUiState, context, onUploadAudioClick)
                    Divider(
                        Modifier.padding(start = 36.dp, top = 12.dp, bottom = 12.dp),
                        color = colorResource(R.color.color_F2F2F2),
                        thickness = 1.dp
                    )
                }
                val backgroundPermissionName = stringResource(R.string.set_bluetooth_background_permission)
                // The click records that enhanced stability was clicked before it opens the
                // background permission flow, so the caller has the flag set by the time it
                // handles the permission click.
                warningContent(
                    Modifier.clickable {
                        updateEnhancedStabilityIsClicked(true)
                        onBackgroundPermissionClick()
                    },
                    false,
                    R.drawable.ic_enhanced_stability,
                    backgroundPermissionName
                ) {
                    EnhancedStabilityTrailing(isEnhancedStabilityOpen)
                }
                // Background selection appears only when at least one gif path exists, and its row
                // shows the current backgroundName.
                if (settingUiState.hasVideoGifPath || settingUiState.hasImageGifPath) {
                    Divider(
                        Modifier.padding(start = 36.dp, top = 12.dp, bottom = 12.dp),
                        color = colorResource(R.color.color_F2F2F2),
                        thickness = 1.dp
                    )
                    val backgroundSelectionName = stringResource(R.string.bluetooth_headset_background_selection)
                    BluetoothSettingItems.Item(
                        modifier = Modifier.clickable { onBackgroundClick() },
                        icon = R.drawable.ic_bluetooth_image_type_theme,
                        title = backgroundSelectionName,
                        text = backgroundName,
                    )
                }
                // The guide for closing the system alert appears when RomUtils reports any one of
                // the three system alerts.
                if (RomUtils.hasSystemHeadsetAlert() || RomUtils.hasSystemPairingAlert() ||
                    RomUtils.hasSystemConnectionAlert()
                ) {
                    Divider(
                        Modifier.padding(start = 36.dp, top = 12.dp, bottom = 12.dp),
                        color = colorResource(R.color.color_F2F2F2),
                        thickness = 1.dp
                    )
                    val closeSystemAlertName =
                        stringResource(R.string.bluetooth_advanced_setting_close_system_alert)
                    BluetoothSettingItems.Item(
                        modifier = Modifier.clickable { openCloseSystemAlertGuide(context) },
                        icon = R.drawable.ic_bluetooth_close_system_bh,
                        title = closeSystemAlertName,
                        text = "",
                    )
                }
                Divider(
                    Modifier.padding(start = 36.dp, top = 12.dp, bottom = 12.dp),
                    color = colorResource(R.color.color_F2F2F2),
                    thickness = 1.dp
                )
                val customNameTitle = stringResource(R.string.bluetooth_headset_custom_name)
                // An empty custom name falls back to the device name. For example,
                // customDeviceName "" with deviceName "Buds" shows "Buds".
                val shownDeviceName = if (customDeviceName.isEmpty()) deviceName else customDeviceName
                BluetoothSettingItems.Item(
                    modifier = Modifier.clickable { onCustomDeviceName() },
                    icon = R.drawable.ic_bluetooth_name,
                    title = customNameTitle,
                    text = shownDeviceName,
                )
                Divider(
                    Modifier.padding(start = 36.dp, top = 12.dp, bottom = 12.dp),
                    color = colorResource(R.color.color_F2F2F2),
                    thickness = 1.dp
                )
                val zenteNixName = stringResource(R.string.text_music_dynamic_island)
                // The dynamic island row shows an opened or closed status string taken from
                // isZenteNixOpen.
                val zenteNixState = if (isZenteNixOpen) {
                    stringResource(R.string.text_opened)
                } else {
                    stringResource(R.string.text_closed)
                }
                BluetoothSettingItems.Item(
                    modifier = Modifier.clickable { onZenteNixClick() },
                    icon = R.drawable.ic_bluetooth_dynamic_island,
                    title = zenteNixName,
                    text = zenteNixState,
                )
                Divider(
                    Modifier.padding(start = 36.dp, top = 12.dp, bottom = 12.dp),
                    color = colorResource(R.color.color_F2F2F2),
                    thickness = 1.dp
                )
                val addWidgetName = stringResource(R.string.bluetooth_headset_add_widget)
                BluetoothSettingItems.Item(
                    modifier = Modifier.clickable { onAddWidgetClick() },
                    icon = R.drawable.ic_window,
                    title = addWidgetName,
                    text = "",
                )
            }
            Spacer(modifier = Modifier.height(15.dp))
        } else {
            // With the feature off, the page keeps only the add-widget card below the top card.
            Spacer(modifier = Modifier.height(15.dp))
            Column(modifier = Modifier.cardDimensions()) {
                val addWidgetName = stringResource(R.string.bluetooth_headset_add_widget)
                BluetoothSettingItems.Item(
                    modifier = Modifier.clickable { onAddWidgetClick() },
                    icon = R.drawable.ic_window,
                    title = addWidgetName,
                    text = "",
                )
            }
        }
    }
}

/**
 * Composes nothing while dismissDialog is false. The dialog closes only when the caller sets the
 * flag back to false, typically from onDismiss. The composition's Context is passed on to the
 * content.
 */
@Composable
fun DismissDelayDialog(
    dismissDialog: Boolean,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit
) {
    if (dismissDialog) {
        val context = LocalContext.current
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            DismissDelayDialogContent(onDismiss, onConfirm, context)
        }
    }
}

/**
 * Draws three equal-width tiles: static image, dynamic image and video. The static tile always
 * calls updateImage(false). The other two call onTrailClick while needTrail is true, and otherwise
 * updateImage(true) or updateVideo(true). The has* flags go into settingItemImage's isVip
 * parameter for each tile.
 */
@Composable
fun BluetoothUploadForNew(
    modifier: Modifier = Modifier,
    context: Context,
    needTrail: Boolean,
    onTrailClick: () -> Unit,
    updateVideo: (Boolean) -> Unit,
    updateImage: (Boolean) -> Unit,
    hasVideo: Boolean,
    hasImage: Boolean,
    hasDynamicImage: Boolean
) {
    Row(modifier = modifier) {
        val staticImageName = stringResource(id = R.string.bluetooth_headset_static_image_window)
        // This is the only tile with isVipItem false, and its click never checks needTrail.
        settingItemImage(
            modifier = Modifier.weight(1f),
            isVipItem = false,
            isVip = hasImage,
            imageId = R.drawable.ic_bh_static_image,
            name = staticImageName,
            onClick = { updateImage(false) }
        )
        Spacer(modifier = Modifier.width(10.dp))
        val dynamicImageName = stringResource(id = R.string.bluetooth_headset_dynamic_image_window)
        settingItemImage(
            modifier = Modifier.weight(1f),
            isVipItem = true,
            isVip = hasDynamicImage,
            imageId = R.drawable.ic_bh_dynamic_image,
            name = dynamicImageName,
            onClick = {
                if (needTrail) {
                    onTrailClick()
                } else {
                    updateImage(true)
                }
            }
        )
        Spacer(modifier = Modifier.width(10.dp))
        val videoName = stringResource(id = R.string.bluetooth_headset_video_window)
        settingItemImage(
            modifier = Modifier.weight(1f),
            isVipItem = true,
            isVip = hasVideo,
            imageId = R.drawable.ic_bh_video,
            name = videoName,
            onClick = {
                if (needTrail) {
                    onTrailClick()
                } else {
                    updateVideo(true)
                }
            }
        )
    }
}

/**
 * Shows the text-field dialog only while showDialog is true. Dismissal and confirmation go back
 * through the two callbacks, and the caller must reset showDialog to close it.
 */
@Composable
fun CustomTextFieldDialog(
    showDialog: Boolean,
    title: String,
    hint: String,
    maxLength: Int = 20,
    onDismissRequest: () -> Unit,
    onDeviceNameConfirmClick: (String) -> Unit
) {
    if (showDialog) {
        Dialog(
            onDismissRequest = onDismissRequest,
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            CustomTextFieldDialogContent(onDismissRequest, title, onDeviceNameConfirmClick, hint)
        }
    }
}

/**
 * Unlike the flag-gated dialogs, this one is shown whenever it is composed, so the caller hides it
 * by not composing it. It builds an OptionsDialogContent object and renders it with Content().
 * headerImage is null by default, and showClear is false by default.
 */
@Composable
fun OptionsDialog(
    showClear: Boolean = false,
    onDismissRequest: () -> Unit,
    title: String,
    headerImage: Int? = null,
    items: List<String>,
    onItemClick: (Int) -> Unit,
    onClear: () -> Unit
) {
    val context = LocalContext.current
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        OptionsDialogContent(
            onDismissRequest,
            headerImage,
            context,
            items,
            showClear,
            onClear,
            title,
            onItemClick
        ).Content()
    }
}

/**
 * JvmName gives Java callers the capitalised name. The status text reads "not added" when
 * audioPath is empty and "added" otherwise. isVipItem is the inverse of the computed VIP status,
 * so the VIP mark is shown to everyone except a logged-in VIP.
 */
@Composable
@JvmName("UploadAudioSettingItem")
fun uploadAudioSettingItem(uiModel: BluetoothSettingUiState, context: Context, onAudioClick: () -> Unit) {
    val settingItemName = stringResource(id = R.string.bluetooth_headset_add_voice)
    val settingNameId = if (uiModel.audioPath.isEmpty()) {
        stringResource(id = R.string.bluetooth_headset_not_added)
    } else {
        stringResource(id = R.string.bluetooth_headset_added)
    }
    val modifier = Modifier.clickable { onAudioClick() }
    val userManager = UserManager.instance
    // Only a logged-in VIP user gets the item without the VIP mark
    var isVip = false
    // UserManager's user is read only after the login flag, current user and token checks have all
    // passed. A null user leaves isVip false.
    if (AppSettings.get(false, "key_user_wechat_is_login") &&
        AppHelper.getCurrentUser() != null &&
        ApiClient.getCredentials().token.isNotEmpty()
    ) {
        val user = userManager.user
        if (user != null && user.isVip && ApiClient.getCredentials().token.isNotEmpty() &&
            AppHelper.getCurrentUser() != null
        ) {
            isVip = true
        }
    }
    settingItem(
        modifier = modifier,
        icon = R.drawable.ic_bluetooth_audio,
        name = settingItemName,
        settingName = settingNameId,
        showToggle = false,
        isVipItem = !isVip
    )
}

/**
 * A rounded, shadowed button with a tinted 16dp icon and a label. The shadow is applied before
 * clip, so it is drawn outside the rounded shape. Clip comes before background and clickable, so
 * the fill and the ripple stay within the 12dp corners. The 12dp vertical padding comes last, so
 * it is part of the touch area.
 */
@Composable
fun BluetoothSettingButton(modifier: Modifier, icon: Int, name: String, onClick: () -> Unit) {
    Row(
        modifier = modifier
            .advancedShadow(Color.Black, 0.07f, 12.dp, 20.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .clickable { onClick() }
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(icon),
            null,
            Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(colorResource(R.color.box_orange))
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            name,
            color = colorResource(R.color.color_4d4d4d),
            fontSize = 14.sp,
            fontWeight = FontWeight(600)
        )
    }
}

/**
 * Shown whenever it is composed. The caller removes it from composition in onDismissRequest to
 * close it.
 */
@Composable
fun EnhancedModeDialog(
    title: String,
    subtitle: String,
    image: Int,
    onDismissRequest: () -> Unit
) {
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        EnhancedModeDialogContent(onDismissRequest, subtitle, title, image)
    }
}

/**
 * Draws the top card: headset image, matched status with the device name, a chooser icon, an
 * optional fault-detection chip and a native switch. The switch's checked state comes from
 * isHeadsetOpen, and user toggles are passed to onSwitch together with the button, so the caller
 * can revert it.
 */
@Composable
fun HeadsetTopForNew(
    isHeadsetOpen: Boolean,
    deviceName: String,
    modifier: Modifier,
    showHeadsetDialog: () -> Unit,
    onSwitch: (CompoundButton, Boolean) -> Unit,
    onMatchingModeClick: () -> Unit,
    isMatched: Boolean
) {
    val context = LocalContext.current
    Row(
        modifier = modifier
            .advancedShadow(Color.Black, 0.07f, 12.dp, 20.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .padding(start = 12.dp)
            .padding(vertical = 15.dp)
    ) {
        Image(
            painter = painterResource(id = R.drawable.ill_bluetooth_headset_model),
            contentDescription = null,
            modifier = Modifier.size(width = 83.dp, height = 67.dp)
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The status icon and the text both follow isMatched.
                Image(
                    painter = painterResource(id = if (isMatched) R.drawable.ic_permission_setting_grant else R.drawable.ic_bh_disconnected),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp)
                )
                Spacer(modifier = Modifier.width(6.dp))
                // The text is the matched or not-matched string, a space, then deviceName, kept on
                // one line with an ellipsis. An empty deviceName leaves only the status and a
                // trailing space.
                Text(
                    text = context.getString(if (isMatched) R.string.bluetooth_matched else R.string.bluetooth_not_matched) + " " + deviceName,
                    modifier = Modifier.weight(1f),
                    color = Color.Black,
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // Clickable is applied after size, so only the 16dp icon responds to taps, not its
                // padding.
                Image(
                    painter = painterResource(id = R.drawable.ic_bluetooth_choose),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 8.dp, end = 12.dp)
                        .padding(vertical = 2.dp)
                        .size(16.dp)
                        .clickable { showHeadsetDialog() }
                )
            }
            Spacer(modifier = Modifier.height(15.dp))
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth()
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxHeight()
                        .align(Alignment.BottomCenter),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        // The fault-detection chip appears only while the feature is on. The empty
                        // weighted column keeps the switch pushed to the right either way.
                        if (isHeadsetOpen) {
                            Row(
                                modifier = Modifier
                                    .border(
                                        BorderStroke(0.5.dp, colorResource(R.color.color_87807D)),
                                        RoundedCornerShape(12.dp)
                                    )
                                    .clickable { onMatchingModeClick() }
                                    .padding(horizontal = 10.dp, vertical = 3.dp)
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_bluetooth_trouble),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(12.dp)
                                        .align(Alignment.CenterVertically)
                                )
                                Spacer(modifier = Modifier.width(2.dp))
                                Text(
                                    text = stringResource(id = R.string.bluetooth_headset_fault_detection),
                                    modifier = Modifier.align(Alignment.CenterVertically),
                                    color = colorResource(R.color.color_87807D),
                                    fontSize = 12.sp
                                )
                            }
                        }
                    }
                    // The factory runs once and installs the listener. update runs on each
                    // recomposition and sets isChecked from isHeadsetOpen, which keeps the native
                    // switch in step with the caller's state. When that value differs from the
                    // current one, the listener fires and onSwitch receives the new state.
                    AndroidView(
                        factory = { viewContext ->
                            SwitchCompat(viewContext).apply {
                                setOnCheckedChangeListener { button, checked -> onSwitch(button, checked) }
                            }
                        },
                        modifier = Modifier
                            .padding(end = 12.dp)
                            .size(width = 46.dp, height = 28.dp),
                        update = { it.isChecked = isHeadsetOpen }
                    )
                }
            }
        }
    }
}
